/*
 * Generated Butter Knife binder that assigns the fragment's recycler_view to mRecyclerView on bind
 * and clears it on unbind. The fragment triggers these in onCreateView and onDestroyView.
 */
package kuma.LingoCards.RecyclerCode;

import android.view.View;

import butterknife.ButterKnife;

import kuma.lingocards.english.R;

// Generated code from Butter Knife. Do not modify!
public class MultipleHeaderBottomFragment$$ViewBinder<T extends MultipleHeaderBottomFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
