/*
 * Bottom bar for a video list's edit mode: it inflates a layout with a select-all checkbox and a
 * delete button, and forwards their events to one BottomActionListener. show and hide pass
 * visibility handling to EditModeManager. hide first unchecks the box, so the next show starts
 * unselected.
 */
package com.app.yikeshijie.view.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.yikeshijie.R;
import com.app.yikeshijie.util.EditModeManager;

public class EditVideoListBottomView extends FrameLayout {
    Context context;


    private CheckBox selectAllCheckBox;
    /**
     * May be null. Both click handlers check it, so events before setOnViewClickListener are
     * dropped.
     */
    private BottomActionListener listener;
    public interface BottomActionListener{
        void onSelectAllChanged(boolean isSelectAll);
        void onDeleteClick();
    }
    public EditVideoListBottomView(Context context) {
        super(context);
        initView(context);
    }

    public EditVideoListBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyledAttributes(context, attrs);
        initView(context);
    }

    public EditVideoListBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyledAttributes(context, attrs);
        initView(context);
    }
    private void readStyledAttributes(Context context, AttributeSet attrs) {
        // Obtains the AccountItem attributes and recycles them without reading any, so XML
        // attributes do not change this view.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AccountItem);
        typedArray.recycle();
    }

    public void show() {
        EditModeManager.show(this);
    }


    public void initView(Context context) {
        //要实例化的布局与要加载容器 ViewGroup 相绑定
        this.context = context;
        // Because attachToRoot is true, the returned view is this FrameLayout, and the lookups
        // below search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_view_edit_video_list_bottom, this, true);
        selectAllCheckBox = view.findViewById(R.id.select_all);
        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (listener != null){
                    listener.onSelectAllChanged(b);
                }
            }
        });
        TextView delete = view.findViewById(R.id.delete);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onDeleteClick();
                }
            }
        });
    }

    public void hide() {
        // If the box was checked, a listener that is set receives onSelectAllChanged(false) before
        // the bar is hidden.
        selectAllCheckBox.setChecked(false);
        EditModeManager.hide(this);
    }

    public void setOnViewClickListener(BottomActionListener listener) {
        this.listener = listener;
    }
}
