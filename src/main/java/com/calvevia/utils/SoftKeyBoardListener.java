/*
 * Reports the soft keyboard opening and closing by checking how tall the window's visible area is
 * on each global layout pass. The first pass only records a baseline. After that, a shrink or
 * growth of more than 200 pixels is reported with the size of the change and becomes the new
 * baseline. Smaller changes are ignored and leave the baseline as it was. Callers use the static
 * setSoftKeyBoardListener, because setListener is private.
 */
package com.calvevia.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 设置键盘监听事件
 */
public class SoftKeyBoardListener {

    private View decorView;
    int lastVisibleHeight;

    public SoftKeyBoardListener(Activity activity){
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //获取当decorView此时可见高度
                        Rect rect = new Rect();
                        //获取当前可见区域
                        decorView.getWindowVisibleDisplayFrame(rect);
                        final int visibleHeight = rect.height();
                        System.out.println(""+visibleHeight);
                        // Zero means no baseline yet, so the first layout stores one and reports
                        // nothing.
                        if(lastVisibleHeight == 0)
                        {
                            lastVisibleHeight = visibleHeight;
                            return;
                        }
                        //前后2次的可视区域相等，直接return
                        if(lastVisibleHeight == visibleHeight)
                            return;
                        // Example: baseline 1800 and visible 1000 gives 800, which is more than
                        // 200, so onKeyBoardShow(800) runs and the baseline becomes 1000. A change
                        // of 150 would be ignored and the baseline would stay at 1800.
                        if(lastVisibleHeight - visibleHeight > 200){
                            //键盘弹出了
                            if (listener != null){
                                listener.onKeyBoardShow(lastVisibleHeight-visibleHeight);
                            }
                            //更新可视区高度
                            lastVisibleHeight = visibleHeight;
                            return;
                        }
                        if(visibleHeight- lastVisibleHeight > 200 ){
                            //键盘隐藏了
                            if (listener != null){
                                listener.onKeyBoardHide(visibleHeight - lastVisibleHeight);
                            }
                            //更新可视区域高度
                            lastVisibleHeight = visibleHeight;
                            return;
                        }
                    }
                });
    }

    private OnSoftKeyBoardChangeListener listener;

    private void setListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    public static  void setSoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener){
        // The instance is neither returned nor stored; the layout listener added in its
        // constructor refers to it, so it stays in use for as long as the observer keeps that
        // listener.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setListener(listener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void onKeyBoardShow(int height);
        void onKeyBoardHide(int height);
    }
}
