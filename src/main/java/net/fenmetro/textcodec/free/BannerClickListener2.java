package net.fenmetro.textcodec.free;

class BannerClickListener2 extends BannerClickListener {

  BannerClickListener2(WordActivity act) {
    super(act);
  }
}
