document.body.style.webkitTapHighlightColor='transparent';
