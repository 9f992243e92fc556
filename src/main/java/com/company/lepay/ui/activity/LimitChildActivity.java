/*
 * Shows the logged-in user's students as a single-choice list and returns the one the user
 * confirms. The student passed in the "limitChild" intent extra is preselected by matching ids
 * against the session user's list. The confirm button puts the adapter's selected student back
 * under the same "limitChild" key and closes the screen. The back area closes it without setting a
 * result.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.model.entity.Student;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.adapter.SingleChoiceAdapter;
import com.company.lepay.ui.base.BasicActivity;
import com.company.lepay.ui.helper.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class LimitChildActivity extends BasicActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_mid)
    TextView tvTitleMid;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.list_view)
    ListView listView;
    private SingleChoiceAdapter adapter;
    private List<Student> students;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit_child);
        ButterKnife.bind(this);
        initTitleBar();
        initList();
    }

    private void initList() {
        // The loop below calls getId on this student, so callers must pass the "limitChild" extra
        // whenever the session user has a student list.
        Student student = (Student) getIntent().getSerializableExtra("limitChild");
        adapter  = new SingleChoiceAdapter(this);
        students = new ArrayList<>();
        // The adapter is attached while still empty, so a user with a null student list just sees
        // an empty list.
        listView.setAdapter(adapter);
        if (UserSession.getInstance(this).getUser().getList() != null) {
            students = UserSession.getInstance(this).getUser().getList();
            // Matching is by id, not by object identity, because the passed student is a
            // deserialized copy. For ids [a, b, c] with b passed in, position 1 is selected. If
            // ids repeat, the last match wins.
            for (int i = 0; i < students.size(); i++) {
                if (students.get(i).getId().equals(student.getId())) {
                    adapter.setSelectedPosition(i);
                }
            }
            // Students are handed over after the selection is set, so the first draw already shows
            // the preselected row.
            adapter.setStudents(students);
        }
    }

    private void initTitleBar() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitleMid.setVisibility(View.VISIBLE);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleMid.setText(R.string.limit_child);
        tvTitleRight.setTextSize(15);
        tvTitleRight.setText(R.string.confirm);
    }

    @OnClick(value = {R.id.tv_title_right, R.id.back_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // With nothing selected, a toast is shown and the screen still finishes without
                // calling setResult, so the caller gets Android's default RESULT_CANCELED.
                if (adapter.getSelectedStudent() != null) {
                    setResult(RESULT_OK, new Intent().putExtra("limitChild",adapter.getSelectedStudent()));
                }else {
                    ToastHelper.getInstance(this).show("您没有选择限制对象");
                }
                finish();
                break;
            case R.id.back_content:
                finish();
                break;
        }
    }
}
