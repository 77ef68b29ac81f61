/*
 * Binds the ID photo screen's views into fields of the activity and sends clicks on three of them
 * to its one onViewClicked method. unbind undoes all of this. bind returns an InnerUnbinder whose
 * constructor does every lookup at once, so the returned object holds the target and the three
 * clicked views it must detach later. The click listeners capture the target, so unbind removes
 * them before it drops its references. unbind may run only once.
 */
package com.calvevia.main.home.view.impl;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvevia.carloan.R;
import com.calvevia.main.home.custom.ExamineProgressView;

public class RealNameAuthenticationActivity$$ViewBinder<T extends RealNameAuthenticationActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // All lookups happen inside this constructor call. The generic T lets a subclass of the
        // activity reuse the same binder.
        return new RealNameAuthenticationActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends RealNameAuthenticationActivity> implements Unbinder {
        /**
         * Non-null from construction until unbind. unbind treats null here as the sign that the
         * bindings are already cleared.
         */
        protected T target;
        /**
         * These hold the raw views whose listeners this object set, kept only so unbind can remove
         * them. The target's fields are nulled first, so they cannot be used for that.
         */
        private View viewRealBtn;
        private View viewBackImgClick;
        private View viewFrontImgClick;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // The description string is used only in the error thrown when this id is missing from
            // the layout, which makes bind fail.
            View view = finder.findRequiredView(source, R.id.real_btn, "field 'realBtn' and method 'onViewClicked'");
            target.realBtn = finder.castView(view, R.id.real_btn, "field 'realBtn'");
            this.viewRealBtn = view;
            // The debouncing listener drops a click that arrives before the main loop has handled
            // the previous one, so a quick double tap on submit reaches onViewClicked only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            // The two image holders get no listener. Only the button and the two click overlays
            // below are wired.
            target.frontImg = finder.findRequiredViewAsType(source, R.id.shenfenz_emg, "field 'frontImg'", ImageView.class);
            target.backImg = finder.findRequiredViewAsType(source, R.id.xingshi_img, "field 'backImg'", ImageView.class);
            // The id ending in 2 fills frontImgClick and the other click id fills backImgClick,
            // which matches the cases in onViewClicked.
            view = finder.findRequiredView(source, R.id.xingshi_img_click2, "field 'frontImgClick' and method 'onViewClicked'");
            target.frontImgClick = finder.castView(view, R.id.xingshi_img_click2, "field 'frontImgClick'");
            this.viewFrontImgClick = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.xingshi_img_click, "field 'backImgClick' and method 'onViewClicked'");
            target.backImgClick = finder.castView(view, R.id.xingshi_img_click, "field 'backImgClick'");
            this.viewBackImgClick = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.examineProgressView = finder.findRequiredViewAsType(source, R.id.examineView, "field 'examineProgressView'", ExamineProgressView.class);
        }

        @Override
        public void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.realBtn = null;
            target.frontImg = null;
            target.backImg = null;
            target.frontImgClick = null;
            target.backImgClick = null;
            target.examineProgressView = null;
            // Each listener is cleared so the view no longer keeps the anonymous listener, which
            // holds the target.
            this.viewRealBtn.setOnClickListener(null);
            this.viewRealBtn = null;
            this.viewFrontImgClick.setOnClickListener(null);
            this.viewFrontImgClick = null;
            this.viewBackImgClick.setOnClickListener(null);
            this.viewBackImgClick = null;
            this.target = null;
        }
    }
}
