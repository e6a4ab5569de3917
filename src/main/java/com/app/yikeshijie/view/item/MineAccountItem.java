/*
 * Account row that shows an icon and a title taken from AccountItem XML attributes. Constructors
 * given an AttributeSet read the attributes first, then inflate the layout and apply them. The
 * one-argument constructor reads nothing, so iconResId stays 0 and title stays null.
 */
package com.app.yikeshijie.view.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.yikeshijie.R;

public class MineAccountItem extends FrameLayout {
    Context context;
    ImageView icon;

    int iconResId;
    TextView titleView;
    String title;

    public MineAccountItem(Context context) {
        super(context);
        inflateView(context);
    }


    public MineAccountItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        inflateView(context);
    }

    public MineAccountItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        inflateView(context);
    }
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AccountItem);
        // Indexes 0 and 1 follow the order of attributes in the AccountItem styleable. getString
        // gives null when the title is absent.
        title = typedArray.getString(0);
        // mine_icon_account_info is used when no icon attribute is given.
        iconResId = typedArray.getResourceId(1, R.drawable.mine_icon_account_info);
        typedArray.recycle();
    }

    /**
     * Applies title and iconResId, so it must run after readAttributes.
     */
    public void inflateView(Context context) {
        //要实例化的布局与要加载容器 ViewGroup 相绑定
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.custom_view_mine_account_item, this, true);
        icon = view.findViewById(R.id.account_icon);
        titleView = view.findViewById(R.id.title);
        icon.setImageResource(iconResId);
        titleView.setText(title);
    }

}
