/*
 * Drives the school-record screens against the test server after a parent login: grades with
 * paging, an exam filter and a detail page; homework with its detail and picture preview; gate and
 * attendance records shown as two fragments of one screen; and the course web page. Each test
 * opens a screen with a title extra, waits for its list to reach an expected size, then checks row
 * views that the list's own adapter builds. The helpers unwrap the header/footer adapter, so row
 * counts and positions leave out the load-more row, while footer reads that row from the outer
 * adapter.
 */
package com.company.lepay.school;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.company.lepay.R;
import com.company.lepay.model.api.OkHttpClientProvider;
import com.company.lepay.model.entity.Grade;
import com.company.lepay.testing.AppTest;
import com.company.lepay.ui.activity.ActivitySafetyAttendanceActivity;
import com.company.lepay.ui.activity.ClassHomeworkActivity;
import com.company.lepay.ui.activity.GradeActivity;
import com.company.lepay.ui.activity.GradeDetailActivity;
import com.company.lepay.ui.activity.KeChengActivity;
import com.company.lepay.ui.activity.teacher.HomeworkDetailActivity;
import com.company.lepay.ui.activity.teacher.SpaceImageDetailActivity;
import com.company.lepay.ui.fragment.EntranceAttendanceFragment;
import com.company.lepay.ui.fragment.SafetySmsFragment;
import com.company.lepay.ui.viewholder.LoadMoreFooter;

import org.junit.Test;

import java.util.List;

import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Grades, homework, attendance and gate records, and the course page, through the screens and the server. */
public class SchoolRecordsTest extends AppTest {

    /**
     * The grade, gate and attendance lists share one id, so a single lookup serves activity roots
     * and fragment roots alike.
     */
    private static ListView listOf(View root) {
        return root.findViewById(R.id.list_view);
    }

    /**
     * The list adapter is a HeaderViewListAdapter because of the load-more footer, and the wrapped
     * adapter counts only data rows, so a count of 10 means ten records with the footer left out.
     * The cast throws ClassCastException on a list with no header or footer.
     */
    private static Adapter rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Row i as the list's adapter draws it. */
    private static View row(ListView list, int i) {
        // A null convertView makes the adapter inflate a fresh row, so this also works for rows
        // not laid out on screen, such as position 16 of the gate list.
        return rows(list).getView(i, null, list);
    }

    /** The texts of the list's load-more row. */
    private static List<String> footer(ListView list) {
        // The outer adapter puts the footer after the wrapped rows, so with 12 grades the last
        // position, 12, is the load-more row.
        return texts(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list));
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if no view
     * under root has it.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that checks the view itself before its children in order and returns the
     * first TextView whose whole text equals the string, or null, so a caller chaining
     * performClick fails with NullPointerException when nothing matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The ViewGroup check in the loop condition makes a leaf view skip the loop and fall
        // through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void gradesPagedFilteredAndDetailed() throws Exception {
        login("13800000001", "abc123");
        GradeActivity grades = open(new Intent(app, GradeActivity.class).putExtra("title", "成绩"));
        final ListView list = listOf(grades.getWindow().getDecorView());
        // The first page holds ten grades, which must arrive before the next page is asked for.
        waitUntil(() -> rows(list).getCount() == 10);
        // the second page is short (2 of 10): paging ends there
        ((LoadMoreFooter.LoadMoreFooterListener) grades).onLoadMore();
        waitUntil(() -> rows(list).getCount() == 12);
        // With paging over, the footer shows the no-more text rather than a loading state.
        assertTrue(footer(list).contains(app.getString(R.string.state_not_more)));

        // an exam chosen in the filter popup narrows the list to that exam
        grades.findViewById(R.id.ll_grade_type_test).performClick();
        // The filter opens as a popup window, so its entries are looked up by exam name in the
        // latest popup's content.
        withText(shadowOf(app).getLatestPopupWindow().getContentView(), "期中考试").performClick();
        waitUntil(() -> rows(list).getCount() == 2);
        Grade first = (Grade) rows(list).getItem(0);
        assertEquals("2026-2027学年第一学期 期中考试", first.getTitle());

        // The click goes to a freshly built row view, so the detail screen is started by that
        // row's own click handling, not by the list's item click.
        row(list, 0).performClick();
        GradeDetailActivity detail = open(nextStarted());
        View root = detail.getWindow().getDecorView();
        // The summary value is empty until the detail request answers, so it serves as the loaded
        // signal.
        waitUntil(() -> text(root, R.id.tvValue1).length() > 0);
        assertEquals(first.getTitle(), text(root, R.id.tv_exam));
        // subjects in the list, the last two entries (rank, total) in the summary
        ListView subjects = root.findViewById(R.id.list_view);
        // The summary total must equal the sum of the subject scores: each row's score text is
        // parsed and added, so three rows scoring 90, 85 and 80 would need 255.
        int total = 0;
        for (int i = 0; i < subjects.getCount(); i++) {
            total += Integer.parseInt(text(subjects.getAdapter().getView(i, null, subjects), R.id.tv_score));
        }
        assertEquals(3, subjects.getCount());
        assertEquals("总分", text(root, R.id.tvName1));
        assertEquals(String.valueOf(total), text(root, R.id.tvValue1));
        assertEquals("班级排名", text(root, R.id.tvName2));
    }

    @Test
    public void homeworkListDetailAndPicture() throws Exception {
        login("13800000001", "abc123");
        ClassHomeworkActivity homework = open(new Intent(app, ClassHomeworkActivity.class).putExtra("title", "家庭作业"));
        final ListView list = listOf(homework.getWindow().getDecorView());
        // the class's homework, newest first
        waitUntil(() -> rows(list).getCount() == 3);
        // getChildAt reads laid-out children, unlike row, so this relies on the list having been
        // laid out after the data arrived.
        assertEquals("语文作业", text(list.getChildAt(0), android.R.id.text1));
        list.performItemClick(list.getChildAt(0), 0, 0);
        HomeworkDetailActivity detail = open(nextStarted());
        View root = detail.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.tv_homework_info).length() > 0);
        assertEquals("三年级(2)班语文作业", text(root, R.id.tv_homework_info));

        // The picture list uses a different id from the record lists, so listOf does not apply
        // here.
        ListView pictures = root.findViewById(R.id.listView);
        assertEquals(1, pictures.getCount());
        pictures.getChildAt(0).findViewById(R.id.iv_homework_pic).performClick();
        Intent preview = nextStarted();
        // The preview intent carries image URLs as a string list under "images", the first being
        // the homework picture on the test server.
        assertEquals(server.baseUrl() + "page/homework/1.png", preview.getStringArrayListExtra("images").get(0));
        final SpaceImageDetailActivity image = open(preview);
        // Back press is expected to finish the preview screen.
        image.onBackPressed();
        waitUntil(image::isFinishing);
    }

    @Test
    public void attendanceAndGateRecordsByDay() throws Exception {
        login("13800000001", "abc123");
        ActivitySafetyAttendanceActivity screen = open(new Intent(app, ActivitySafetyAttendanceActivity.class).putExtra("title", "平安考勤"));
        SafetySmsFragment gate = null;
        EntranceAttendanceFragment attendance = null;
        // Fragments are told apart by type; each pass keeps the earlier value when the type
        // differs, so their order does not matter, and a missing fragment leaves null and getView
        // throws NullPointerException.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            gate = f instanceof SafetySmsFragment ? (SafetySmsFragment) f : gate;
            attendance = f instanceof EntranceAttendanceFragment ? (EntranceAttendanceFragment) f : attendance;
        }
        final ListView gates = listOf(gate.getView());
        final ListView checks = listOf(attendance.getView());
        // Both fragments load at once, fifteen records each, before any row is checked.
        waitUntil(() -> rows(gates).getCount() == 15 && rows(checks).getCount() == 15);

        // newest first; the two records of a day under one header; exit and entry told apart
        View exit = row(gates, 0), entry = row(gates, 1), dayBefore = row(gates, 2);
        // The header layout shows only on the first row of a day: row 0 starts a day, row 1 shares
        // it, row 2 starts the day before.
        assertEquals(View.VISIBLE, exit.findViewById(R.id.entrance_attent_layout).getVisibility());
        assertEquals(View.GONE, entry.findViewById(R.id.entrance_attent_layout).getVisibility());
        assertEquals(View.VISIBLE, dayBefore.findViewById(R.id.entrance_attent_layout).getVisibility());
        assertNotEquals(text(exit, R.id.tv_title), text(dayBefore, R.id.tv_title));
        assertEquals("出校时间", text(exit, R.id.tv_time_tips));
        assertEquals("进校时间", text(entry, R.id.tv_time_tips));
        assertEquals("北门", text(exit, R.id.tv_dname));

        // appending the next page numbers the days of the whole list from 1 again
        gate.onLoadMore();
        waitUntil(() -> rows(gates).getCount() == 17);
        // The wrapped adapter also indexes days as sections; after the append, position 0 is in
        // day 1 and the 17th row, position 16, falls in day 9.
        SectionIndexer days = (SectionIndexer) rows(gates);
        assertEquals(1, days.getSectionForPosition(0));
        assertEquals(9, days.getSectionForPosition(16));

        // late and on time told apart (2026-12-09: 13:22 on time, 08:05 late)
        assertEquals("正常", text(row(checks, 4), R.id.tv_state));
        assertEquals("迟到", text(row(checks, 5), R.id.tv_state));
        assertEquals("南门闸机", text(row(checks, 5), R.id.tv_dname));
    }

    @Test
    public void coursePageOfTheStudentsClass() throws Exception {
        login("13800000001", "abc123");
        KeChengActivity course = open(new Intent(app, KeChengActivity.class).putExtra("title", "课程表"));
        final WebView web = course.findViewById(R.id.wv_content);
        // No URL is loaded until the course request answers, so the shadow's last loaded URL stays
        // null until then.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "page/course/1-302.html", url);
        // The page is fetched synchronously with the app's shared client to check that the URL
        // serves the class's timetable.
        String page = OkHttpClientProvider.getClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page.contains("三年级(2)班课程表"));
    }
}
