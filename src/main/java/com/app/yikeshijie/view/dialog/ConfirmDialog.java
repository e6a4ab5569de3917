package com.app.yikeshijie.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.app.yikeshijie.R;

/**
 * 确认弹窗：取消只关闭；确定回调宿主 Activity 的 ConfirmDialogListener，是否关闭由宿主决定
 */
public class ConfirmDialog extends DialogFragment {

    public interface ConfirmDialogListener {
        void onConfirm();
    }

    public ConfirmDialog() {
    }

    public ConfirmDialog(FragmentActivity activity, String message) {
        Bundle args = new Bundle();
        args.putString("message", message);
        setArguments(args);
    }

    public void showDialog(FragmentManager manager, String tag) {
        if (!isAdded()) showNow(manager, tag);
    }

    @Override
    public void dismiss() {
        if (isAdded()) dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_two_button, container, false);
        ((TextView) view.findViewById(R.id.tv_dialog_message)).setText(getArguments() == null ? "" : getArguments().getString("message"));
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_dialog_ok).setOnClickListener(v -> {
            if (getActivity() instanceof ConfirmDialogListener) {
                ((ConfirmDialogListener) getActivity()).onConfirm();
            }
        });
        return view;
    }
}
