/*
 * Configures how an activity's window draws under the status bar, through a builder.
 * with(activity) creates an instance, the setters record colour, drawable, padding and drawer
 * options in fields, and apply() reads them in a fixed order. That order is: make the bar
 * see-through, paint it with a colour and/or a drawable, adjust a DrawerLayout, then pad the
 * content when padding is enabled. Painting adds a status-bar-high View, or from API 21 sets the
 * window's status bar colour, and pads android.R.id.content down by the bar height. Below API 19
 * the window is left unchanged. The static helpers measure bar heights and switch a window to a
 * fully transparent layout.
 */
package com.calvevia.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 透明状态栏等StatusBar工具类
 */
public class StatusBarUtils {
    // 状态栏颜色
    private int statusBarColor = -1;
    /**
     * Set by setStatusBarColor so that apply() paints any chosen colour. Without it, a chosen -1
     * could not be told apart from the field's unset default of -1.
     */
    private boolean statusBarColorSet;
    /**
     * Null means no drawable. When set, apply() adds a status-bar-high view with this background,
     * on top of any colour step.
     */
    private Drawable statusBarDrawable;

    // 是否填充状态栏的标记
    private boolean paddingEnabled;

    //是否为抽屉模式及抽屉的contentId
    private boolean drawerEnabled;
    /**
     * Id of the view inside the DrawerLayout that holds the main content. It is looked up through
     * the activity, so it must be set, with drawerEnabled true, before apply() runs.
     */
    private int drawerId;


    private Activity activity;

    public StatusBarUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Entry point for chaining, e.g.
     * with(this).setStatusBarColor(c).setPaddingEnabled(true).apply(). Nothing changes on screen
     * until apply().
     */
    public static StatusBarUtils with(Activity activity) {
        return new StatusBarUtils(activity);
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    /**
     * Any colour set here is applied, opaque white (-1, 0xFFFFFFFF) included.
     */
    public StatusBarUtils setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
        this.statusBarColorSet = true;
        return this;
    }

    public Drawable getStatusBarDrawable() {
        return statusBarDrawable;
    }

    public StatusBarUtils setStatusBarDrawable(Drawable statusBarDrawable) {
        this.statusBarDrawable = statusBarDrawable;
        return this;
    }

    public boolean isDrawerEnabled() {
        return drawerEnabled;
    }


    public boolean isPaddingEnabled() {
        return paddingEnabled;
    }

    public StatusBarUtils setPaddingEnabled(boolean paddingEnabled) {
        this.paddingEnabled = paddingEnabled;
        return this;
    }

    /**
     * @param drawerEnabled 是否为抽屉模式
     * @param drawerId      contentView的id
     */
    public StatusBarUtils setDrawer(boolean drawerEnabled, int drawerId) {
        this.drawerEnabled = drawerEnabled;
        this.drawerId = drawerId;
        return this;
    }

    /**
     * Must run after setContentView, because the drawer and padding steps read
     * android.R.id.content and its first child. On the paths that add status views, each call adds
     * another set, so call it once per activity.
     */
    public void apply() {
        //先设置透明
        makeStatusBarTranslucent(activity);
        //额外设置颜色和图片
        if (statusBarColorSet) {
            // Runs after the translucent step so that, on API 21 and up, the colour set here
            // replaces the transparent colour set there.
            applyColor(activity, statusBarColor);
        }
        if (statusBarDrawable != null) {
            applyDrawable(activity, statusBarDrawable);
        }
        //如果是drawer样式
        if (isDrawerEnabled()) {
            //支持DrawerLayout
            fitDrawerLayout(activity);
        }
        //给整个view padding getStatusBarHeight + getActionBarHeight
        if (isPaddingEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This replaces any top padding that applyColor or applyDrawable gave the content. For
            // example, a 72 px status bar plus a 168 px action bar height gives a top padding of
            // 240 px.
            ViewGroup content = (ViewGroup) activity.getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            content.setPadding(0, getStatusBarHeight(activity)
                    + getActionBarHeight(activity), 0, 0);
        }
    }

    /**
     * Only removes the action bar's shadow, by setting its elevation to 0 on API 21 and up. On
     * those versions the activity must be an AppCompatActivity, or the cast fails. A missing
     * support action bar is skipped.
     */
    public StatusBarUtils makeActionBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setElevation(0.0F);
            }
        }
        return this;
    }

    /**
     * contentView找到DrawerLayout
     */
    private void fitDrawerLayout(Activity activity) {
        // Only the first child of the content frame is adjusted, which is the root set by
        // setContentView. If the frame is empty, nothing happens.
        ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
        View contentView = parent.getChildAt(0);
        if (contentView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            //根据属性，自动设置padding，因为上面设置了沉浸式状态栏，系统并不会帮我们自动留出空间
            contentView.setFitsSystemWindows(true);
            //clipToPadding来设置是否允许padding区域显示contentView的背景。
            if (contentView instanceof DrawerLayout) {
                ((DrawerLayout) contentView).setClipToPadding(false);
            }
        }
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the platform has no such dimension. The height then stays 0
        // and callers pad by nothing.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // Converted to whole pixels for this device; e.g. a 24dp dimension at density 3 gives
            // 72.
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        Log.e("getStatusBarHeight", statusBarHeight + "");
        return statusBarHeight;
    }

    /**
     * get toolbar's height
     */
    public static int getActionBarHeight(Context context) {
        int actionHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            TypedValue typedValue = new TypedValue();
            // The theme's actionBarSize dimension is converted to pixels and rounded, e.g. 56dp at
            // density 3 gives 168. Below API 14 the method returns 0.
            context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
            actionHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }
        return actionHeight;
    }

    /**
     * 颜色必须设置一个纯色，不能透明，不然会显示window里面的背景，背景会透到状态拦
     *
     * @param statusColor 状态栏颜色
     */
    private void applyColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //如果是抽屉模式,这里只适用DrawerLayout顶层只嵌套一个Layout的用法，复杂用法不适用
            if (isDrawerEnabled()) {
                // Drawer mode casts the content frame's first child to DrawerLayout and needs
                // drawerId to name a view inside it. The colour is drawn by a view in the main
                // content column, not by the window.
                ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
                View contentView = parent.getChildAt(0);
                //因为父view只可以添加一个子view，为了顶层显示状态栏颜色，所以使用LinearLayout
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                View statusView = new View(activity);
                int statusBarHeight = StatusBarUtils.getStatusBarHeight(activity);
                ViewGroup.LayoutParams statusParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                statusView.setBackgroundColor(statusColor);
                linearLayout.addView(statusView, statusParams);

                //重置contentView
                DrawerLayout drawerLayout = (DrawerLayout) contentView;
                // The real content must leave its current parent before it is re-added, since a
                // view can have only one parent. Its old layout params are reused in the column.
                View realContentView = activity.findViewById(drawerId);
                ((ViewGroup) realContentView.getParent()).removeView(realContentView);
                linearLayout.addView(realContentView, realContentView.getLayoutParams());
                // Index 0 puts the column in the DrawerLayout's first slot, the one it treats as
                // main content, ahead of the drawer views.
                drawerLayout.addView(linearLayout, 0);
            } else {
                ViewGroup content = (ViewGroup) this.activity.getWindow().getDecorView()
                        .findViewById(android.R.id.content);
                // The content frame is pushed down by the status bar height, because the
                // translucent step let it extend under the bar.
                content.setPadding(0, getStatusBarHeight(this.activity), 0, 0);

                // From API 21 the window paints the bar itself. On API 19 and 20 a coloured view
                // is added last to the decor view, so it draws over the top of the content.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//>=21
                    activity.getWindow().setStatusBarColor(statusColor);
                } else {//19 ~ <21
                    //在内容的顶层，添加一个和状态栏一样高的view，颜色是设置的颜色
                    ViewGroup decor = (ViewGroup) this.activity.getWindow().getDecorView();
                    View statusView = new View(activity);
                    ViewGroup.LayoutParams statusViewLp = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
                    statusView.setBackgroundColor(statusColor);
                    decor.addView(statusView, statusViewLp);
                }
            }
        }
    }

    /**
     * 用图片填充状态栏
     *
     * @param statusDrawable 状态栏背景
     */
    private void applyDrawable(Activity activity, Drawable statusDrawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //添加一个view到statusBar
            View statusView = new View(activity);
            ViewGroup.LayoutParams statusParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                statusView.setBackground(statusDrawable);
            } else {
                statusView.setBackgroundDrawable(statusDrawable);
            }

            // Same rearrangement as the drawer branch of applyColor, with the drawable view at the
            // top of the column.
            if (isDrawerEnabled()) {
                //如果是抽屉模式
                ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
                View contentView = parent.getChildAt(0);
                //因为父view只可以添加一个子view，为了顶层显示状态栏颜色，所以使用LinearLayout
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                linearLayout.addView(statusView, statusParams);

                //重置contentView
                DrawerLayout drawerLayout = (DrawerLayout) contentView;
                View realContentView = activity.findViewById(drawerId);
                ((ViewGroup) realContentView.getParent()).removeView(realContentView);
                linearLayout.addView(realContentView, realContentView.getLayoutParams());
                drawerLayout.addView(linearLayout, 0);
            } else {
                ViewGroup decor = (ViewGroup) this.activity.getWindow().getDecorView();
                // Added last to the decor view so it draws over the top strip. The content frame
                // is then padded by the same height so nothing sits beneath the view.
                decor.addView(statusView, statusParams);
                //给整个view 设置一个paddingTop
                ViewGroup content = (ViewGroup) this.activity.getWindow().getDecorView()
                        .findViewById(android.R.id.content);
                content.setPadding(0, getStatusBarHeight(this.activity), 0, 0);
            }
        }
    }

    /**
     * Force the status bar to be transparent
     * 主要是设置适配透明沉浸
     */
    private void makeStatusBarTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 21 and up, the layout flags let content extend under the bar while the window
            // draws a transparent bar background. On API 19 and 20, FLAG_TRANSLUCENT_STATUS gives
            // the same layout with a translucent bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//>=21
                Window window = activity.getWindow();
                View decorView = window.getDecorView();

                //定义全屏参数,同时需要取消掉透明的status Bar的FLAG_TRANSLUCENT_STATUS标志位
                int option =
                        //不让view的大小随着systemUi的变化而改变
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                //会让应用的主体内容占用系统状态栏的空间
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                //取消状态栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //设置参数
                decorView.setSystemUiVisibility(option);
                //设置颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {//19 ~ <21
                Window window = activity.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(lp);
            }
        }
    }

    /**
     * 该方法可以把状态栏完全隐藏,同时状态栏的方法也会被遮挡住,
     * 因此,必须给界面上的某一块view设置一个顶部的margin.
     */
    public static void setFullScreenTransparent(Activity activity) {
        // Unlike apply(), this also extends content under the navigation bar. It makes that bar
        // transparent on API 21 and up, or translucent on API 19 and 20. Nothing changes below API
        // 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//>=21
                Window window = activity.getWindow();

                WindowManager.LayoutParams attributes = window.getAttributes();
                //透明导航栏
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                window.setAttributes(attributes);

                //定义全屏参数
                int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                //设置系统UI元素的可见性
                window.getDecorView().setSystemUiVisibility(flag);
                //允许绘制系统栏背景
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏和导航栏颜色
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else {//19 ~ <21
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                window.setAttributes(attributes);
            }
        }
    }


}
