/*
 * Shows one list that switches between two contact groups, students and teachers, which a single
 * request fetches together. loadContacts fills the students and teachers fields and their two
 * adapters, then attaches whichever adapter the isStudentTab flag selects. The tab clicks in
 * onViewClicked flip that flag and swap the adapter without a new request. The same flag decides
 * what a row tap does (a chat with the student or a detail screen for the teacher) and which
 * search type opens. Data arrives only through loadOnce or a pull to refresh; views are bound in
 * onCreateView and released in onDestroyView.
 */
package com.company.lepay.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.OkHttpClientProvider;
import com.company.lepay.model.entity.Contact;
import com.company.lepay.model.entity.ContactRep;
import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.activity.teacher.ContactDetailActivity;
import com.company.lepay.ui.activity.teacher.SearchContactActivity;
import com.company.lepay.ui.adapter.ContactAdapter;
import com.company.lepay.ui.adapter.StudentContactAdapter;
import com.company.lepay.ui.base.BaseActivity;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.listener.CallCancelListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import okhttp3.Headers;

import retrofit2.Call;

/**
 * Contact 家长联系教师或者教师联系家长
 */
public class ContactFragment extends Fragment {
    @BindView(R.id.tv_title_mid)
    TextView tvTitleMid;
    @BindView(R.id.iv_student)
    ImageView ivStudent;
    @BindView(R.id.tv_student)
    TextView tvStudent;
    @BindView(R.id.iv_teacher)
    ImageView ivTeacher;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    Unbinder unbinder;
    /**
     * Starts true, so the student list is the one shown first; row taps, the load callback and the
     * search button all read it.
     */
    private boolean isStudentTab = true;
    private StudentContactAdapter studentAdapter;
    private ContactAdapter teacherAdapter;
    /**
     * Null until the first successful load; row taps and the student tab read rows from here by
     * position.
     */
    private List<ContactRep.Student> students;
    /**
     * Null until a load returns teachers; row taps and the teacher tab read rows from here by
     * position.
     */
    private List<Contact> teachers;
    private ContactRep.Student selectedStudent;
    /**
     * The first loadOnce call clears it, so later calls do nothing.
     */
    private boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parent_contact, container, false);
        // Binding must run before initTitle and initListeners, which use the bound views;
        // onDestroyView releases the returned Unbinder.
        unbinder = ButterKnife.bind(this, view);
        initTitle();
        initListeners();
        return view;
    }

    private void initListeners() {
        // Both adapters are created once here and kept across tab switches; the load callback
        // checks them for null before filling them.
        studentAdapter = new StudentContactAdapter(getActivity());
        teacherAdapter = new ContactAdapter(getActivity());

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadContacts();
                // The swipe spinner is hidden at once, right after the request is queued; the
                // progress dialog that loadContacts opens shows progress instead.
                srl.setRefreshing(false);
            }
        });

        srl.setColorSchemeResources(R.color.red_light, R.color.green_light, R.color.blue_light, R.color.orange_light);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isStudentTab) {
                    // position indexes the student list because the student adapter is the one
                    // attached while this flag is true.
                    selectedStudent = students.get(position);

                    // The student's id and name go into the chat library's user cache before the
                    // chat opens, with the same fixed portrait image for every student.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(selectedStudent.getRUserId(), selectedStudent.getName(), Uri.parse("http://static.example/default_portrait.png")));
                    RongIM.getInstance().startPrivateChat(getActivity(), selectedStudent.getRUserId(), selectedStudent.getName());
                } else {
                    Contact contact = teachers.get(position);
                    Intent intent = new Intent();
                    // The chosen Contact goes to the detail screen under that screen's extra key;
                    // the cast requires the host activity to be a BaseActivity.
                    intent.putExtra(ContactDetailActivity.extraKey, contact);
                    ((BaseActivity) getActivity()).startActivityByName(ContactDetailActivity.class.getName(), intent);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Loads on the first call only; firstLoad is cleared right after the request is queued,
     * whether or not it later succeeds.
     */
    public void loadOnce() {
        if (firstLoad) {
            loadContacts();
            firstLoad = false;
        }
    }

    private void loadContacts() {
        // The call is built before the attachment check but is only queued and shown with a dialog
        // when an activity is present.
        Call<Result<ContactRep>> call = OkHttpClientProvider.ApiService.getContacts("demo_user");
        if (getActivity() != null) {
            final ProgressDialog progressDialog = ProgressDialog.create(getActivity());
            progressDialog.setMessage(getResources().getString(R.string.logining));
            // Cancelling the dialog cancels this call through CallCancelListener.
            progressDialog.setOnCancelListener(new CallCancelListener(call));
            progressDialog.show();

            call.enqueue(new ApiCallback<Result<ContactRep>>(getActivity()) {
                @Override
                public boolean handleSuccess(int code, Headers response, Result<ContactRep> detailResult) {
                    // Only a successful result with a detail body changes anything. Each list is
                    // replaced only when its own part is present, so a reply without teachers
                    // keeps the old teacher list.
                    if (detailResult.isSuccess() && detailResult.getDetail() != null) {
                        if (detailResult.getDetail().getStudent() != null && studentAdapter != null) {
                            students = detailResult.getDetail().getStudent();
                            studentAdapter.setStudents(students);
                        }
                        if (detailResult.getDetail().getTeacher() != null && teacherAdapter != null) {
                            // The previous teacher list is emptied before the field is pointed at
                            // the new one.
                            if (teachers != null) {
                                teachers.clear();
                            }
                            teachers = detailResult.getDetail().getTeacher();
                            teacherAdapter.setContacts(teachers);
                        }

                        // unbind in onDestroyView nulls listView, so a reply that arrives after
                        // the view is gone skips this. Otherwise the current tab's adapter is
                        // attached again so the list shows the new data.
                        if (listView != null) {
                            if (isStudentTab) {
                                listView.setAdapter(studentAdapter);
                            } else {
                                listView.setAdapter(teacherAdapter);
                            }
                        }
                    }

                    return super.handleSuccess(code, response, detailResult);
                }

                @Override
                public boolean handleResultError(int code, Headers response, Result.Error error) {
                    return super.handleResultError(code, response, error);
                }

                @Override
                public void onUnhandled() {
                    super.onUnhandled();
                    // The cancel listener is detached before dismissing, so the dialog stops
                    // holding the call; this is the only place the dialog is closed.
                    progressDialog.setOnCancelListener(null);
                    progressDialog.dismiss();
                }
            });
        }
    }

    private void initTitle() {
        tvTitleMid.setVisibility(View.VISIBLE);
        tvTitleMid.setText(getResources().getString(R.string.contact));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is why the load callback checks listView before using
        // it.
        unbinder.unbind();
    }

    /**
     * Each tab click repaints both tab icons and text colours and passes the list cached from the
     * last load to that tab's adapter. It then attaches that adapter and updates isStudentTab. No
     * request is made, so before any load the adapter receives a null list.
     */
    @OnClick({R.id.tab_contact_student, R.id.tab_contact_teacher, R.id.contact_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_contact_student:
                ivStudent.setImageResource(R.drawable.teacher_parent_selected);
                tvStudent.setTextColor(Color.parseColor("#48E788"));
                ivTeacher.setImageResource(R.drawable.teacher_teach_normal);
                tvTeacher.setTextColor(Color.parseColor("#B3B3B3"));
                studentAdapter.setStudents(students);
                listView.setAdapter(studentAdapter);
                isStudentTab = true;
                break;
            case R.id.tab_contact_teacher:
                ivStudent.setImageResource(R.drawable.teacher_parent_normal);
                tvStudent.setTextColor(Color.parseColor("#B3B3B3"));
                ivTeacher.setImageResource(R.drawable.teacher_teach_selected);
                tvTeacher.setTextColor(Color.parseColor("#48E788"));
                teacherAdapter.setContacts(teachers);
                listView.setAdapter(teacherAdapter);
                isStudentTab = false;
                break;
            // The search type follows the current tab: TYPE_CONTACT for students, TYPE_GROUP for
            // teachers.
            case R.id.contact_search:
                if (isStudentTab) {
                    SearchContactActivity.start(getActivity(), SearchContactActivity.TYPE_CONTACT);
                } else {
                    SearchContactActivity.start(getActivity(), SearchContactActivity.TYPE_GROUP);
                }
                break;
            default:
                break;
        }

    }
}
