// Stand-in for the Android-PickerView time picker (not served): a plain panel with the date as a typed field.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Instead of wheels the date is typed in the shown field; it starts at the builder's date and stays in the range. */
public class TimePickerView {
    private static final String[] PATTERN = {"yyyy", "-MM", "-dd", " HH", ":mm", ":ss"};
    private final TimePickerBuilder options;
    private final Calendar selected = Calendar.getInstance();
    private LinearLayout panel;
    private EditText dateText;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        if (options.date != null) setDate(options.date);
    }

    public void setDate(Calendar date) {
        selected.setTimeInMillis(date.getTimeInMillis());
        if (options.startDate != null && selected.before(options.startDate)) selected.setTimeInMillis(options.startDate.getTimeInMillis());
        if (options.endDate != null && selected.after(options.endDate)) selected.setTimeInMillis(options.endDate.getTimeInMillis());
        if (dateText != null) dateText.setText(format().format(selected.getTime()));
    }

    public boolean isShowing() {
        return panel != null && panel.getParent() != null;
    }

    public void show() {
        if (isShowing()) return;
        Context context = options.context;
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFFFFFFF);
        panel.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(options.titleBgColor);
        Button cancel = new Button(context);
        cancel.setId(android.R.id.button2);
        cancel.setText("取消");
        cancel.setTextColor(options.cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = new TextView(context);
        title.setText(options.titleText);
        title.setGravity(Gravity.CENTER);
        Button submit = new Button(context);
        submit.setId(android.R.id.button1);
        submit.setText("确定");
        submit.setTextColor(options.submitColor);
        submit.setOnClickListener(v -> {
            try {
                Calendar typed = Calendar.getInstance();
                typed.setTime(format().parse(dateText.getText().toString()));
                setDate(typed);
            } catch (ParseException e) {
                // Unreadable input keeps the previous selection.
            }
            if (options.listener != null) options.listener.onTimeSelect(selected.getTime(), v);
            dismiss();
        });
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        titleBar.addView(submit);
        panel.addView(titleBar);

        dateText = new EditText(context);
        dateText.setGravity(Gravity.CENTER);
        dateText.setPadding(0, 48, 0, 48);
        dateText.setText(format().format(selected.getTime()));
        panel.addView(dateText);

        // Unlike the library, the panel appears at once with no slide-in. decorView must be set
        // here, since this stub does not fall back to the activity window's decor view as the
        // library does.
        options.decorView.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void dismiss() {
        if (isShowing()) ((ViewGroup) panel.getParent()).removeView(panel);
    }

    private SimpleDateFormat format() {
        StringBuilder pattern = new StringBuilder();
        for (int i = 0; i < PATTERN.length; i++) {
            if (options.type[i]) pattern.append(PATTERN[i]);
        }
        return new SimpleDateFormat(pattern.toString().trim().replaceFirst("^[-:]", ""), Locale.getDefault());
    }
}
