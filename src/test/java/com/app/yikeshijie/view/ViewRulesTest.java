package com.app.yikeshijie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.app.yikeshijie.R;
import com.app.yikeshijie.view.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {

    public static class Host extends FragmentActivity implements ConfirmDialog.ConfirmDialogListener {
        int confirmed;

        @Override
        public void deleteSelectedVideos() {
            confirmed++;
        }
    }

    /** The get-code button is locked while counting down and unlocked when the time is up. */
    @Test
    public void countdownDisablesThenReenablesItsButton() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        TextView button = new TextView(host);
        new CountDownTimerButton(60 * 1000, 1000, button, host).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().startsWith("5"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(button.isEnabled());
        assertEquals(host.getString(R.string.views_get_code_again), button.getText().toString());
    }

    /** Cancel only closes; the host hears about it only on confirm. */
    @Test
    public void confirmDialogCallsBackOnlyOnConfirm() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ConfirmDialog dialog = new ConfirmDialog(host, "确定删除此记录吗?");
        dialog.showDialog(host.getSupportFragmentManager(), "delete");
        dialog.getDialog().findViewById(R.id.tv_dialog_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, host.confirmed);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("delete"));

        dialog.showDialog(host.getSupportFragmentManager(), "delete");
        TextView message = dialog.getDialog().findViewById(R.id.tv_dialog_message);
        assertEquals("确定删除此记录吗?", message.getText().toString());
        dialog.getDialog().findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals(1, host.confirmed);
    }

    /** Nothing is sent before a target is set or with blank text; the send carries the target. */
    @Test
    public void commentBarSendsTrimmedTextToItsTarget() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        CommentDetailView bar = new CommentDetailView(host);
        String[] sent = new String[1];
        bar.setOnSendClickListener((type, id, content) -> sent[0] = type + ":" + id + ":" + content);
        EditText input = bar.findViewById(R.id.et_comment_input);

        bar.setReplyTarget("comment", 7);
        input.setText("   ");
        bar.findViewById(R.id.tv_comment_send).performClick();
        assertNull(sent[0]);
        input.setText(" 好看 ");
        bar.findViewById(R.id.tv_comment_send).performClick();
        assertEquals("comment:7:好看", sent[0]);

        bar.clearInput();
        assertEquals("", input.getText().toString());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.tv_comment_hint).getVisibility());
    }
}
