/*
 * Generated Butter Knife binder for the header row holder. bind finds the word, subtitle,
 * background, gradient and layout views by id and casts them into the holder's fields, and unbind
 * nulls the same five fields.
 */
package kuma.LingoCards.RecyclerCode;

import android.view.View;

import butterknife.ButterKnife;

import kuma.lingocards.english.R;

// Generated code from Butter Knife. Do not modify!
public class HeaderBottomItemAdapter$HeaderViewHolder$$ViewBinder<T extends HeaderBottomItemAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail, so the item_title layout the header holder is
   * inflated from must define all five ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.word, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.word, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'subtitleView'");
    target.subtitleView = finder.castView(view, R.id.subtitle, "field 'subtitleView'");
    view = finder.findRequiredView(source, R.id.background, "field 'icon'");
    target.icon = finder.castView(view, R.id.background, "field 'icon'");
    view = finder.findRequiredView(source, R.id.gradient, "field 'filter'");
    target.filter = finder.castView(view, R.id.gradient, "field 'filter'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.subtitleView = null;
    target.icon = null;
    target.filter = null;
    target.layout = null;
  }
}
