/*
 * Banner tap handler for the word screen that adds nothing to BannerClickListener.
 */
package net.fenmetro.textcodec.free;

class WordBannerClickListener extends BannerClickListener {

  WordBannerClickListener(WordActivity act) {
    super(act);
  }
}
