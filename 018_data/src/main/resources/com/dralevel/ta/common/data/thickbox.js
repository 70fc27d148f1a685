/* Result pages: a link with class "thickbox" opens its target (a screenshot) in a window of its own. */
document.addEventListener && document.addEventListener("click", function (e) {
  var a = e.target;
  while (a && a.tagName !== "A") { a = a.parentNode; }
  if (a && (" " + a.className + " ").indexOf(" thickbox ") >= 0) {
    e.preventDefault();
    window.open(a.href, "_blank");
  }
});
