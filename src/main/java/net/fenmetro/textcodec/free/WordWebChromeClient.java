/*
 * Sends words tapped in the article to the word screen's own top bar and search field.
 */
package net.fenmetro.textcodec.free;

class WordWebChromeClient extends WebChromeListener {

  WordWebChromeClient(final WordActivity act) {
    super(act, R.id.word_wordtopbar, R.id.word_wordSrch);
  }
}
