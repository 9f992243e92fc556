/*
 * Holds the user for the whole process in one instance. getUser builds the User once from the
 * UserShared store, and saveUser writes each field both there and onto that cached User, keeping
 * them in step. First-login and guide flags live in separate stores, and logout clears only
 * UserShared. The selected child is an index into the user's student list, and the token getters
 * substitute "-1" for empty values.
 */
package com.company.lepay.model.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.company.lepay.model.entity.Student;
import com.company.lepay.model.entity.User;

import java.util.List;

public final class UserSession {

    private static UserSession instance;

    private Context context;
    private User user;

    private UserSession(Context context) {
        this.context = context;
    }

    public static UserSession getInstance(Context context) {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession(context);
                }
            }
        }
        return instance;
    }

    public boolean isLoggedIn() {
        // getUser always returns an object, so this is just the login flag, loaded from
        // KEY_LOGIN_STATUS when nothing is cached.
        return getUser() != null && getUser().isLoginStatus();
    }

    //是否是首次登陆
    public boolean isFirstLogin() {
        return PreferenceStore.getInstance(context, "UserShared_First_Login").getBoolean("KEY_IS_FIRST_LOGIN", true);
    }

    //设置非首次登陆
    public void setFirstLoginDone() {
        PreferenceStore uss = PreferenceStore.getInstance(context, "UserShared_First_Login");
        uss.putBoolean("KEY_IS_FIRST_LOGIN", false);
    }

    //设置已显示过引导页
    public void setGuideShown() {
        PreferenceStore uss = PreferenceStore.getInstance(context, "UserShared_Is_Guide");
        // Stores false to mean the guide was shown; needsGuide returns true while the guide
        // still needs showing.
        uss.putBoolean("IS_GUIDE", false);
    }

    //是否还需要显示引导页
    public boolean needsGuide() {
        return PreferenceStore.getInstance(context, "UserShared_Is_Guide").getBoolean("IS_GUIDE", true);
    }

    //登陆才保存用户信息
    public void saveLogin(User user) {
        if (user == null) {
            return;
        }
        PreferenceStore uss = PreferenceStore.getInstance(context, "UserShared");
        uss.putBoolean("KEY_LOGIN_STATUS", true);
        // The cached User must exist before its flag is set; saveUser copies no login status, so
        // the true set here is what isLoggedIn later sees.
        if (this.user == null) {
            this.user = new User();
        }
        this.user.setLoginStatus(true);
        saveUser(user);
    }
    //登陆状态
    public void setLoginStatus(boolean loginStatus) {
        PreferenceStore uss = PreferenceStore.getInstance(context, "UserShared");
        uss.putBoolean("KEY_LOGIN_STATUS", loginStatus);
        // getUser loads the cached user if absent, so the flag lands on the object later reads
        // use.
        this.getUser().setLoginStatus(loginStatus);
    }
    public void saveUser(User user) {
        PreferenceStore uss = PreferenceStore.getInstance(context, "UserShared");
        // Keys here match those getUser reads back; list and auth go through putObject and come
        // back via a Gson TypeToken.
        uss.putString("KEY_TOKEN",user.getToken());
        uss.putString("Id", user.getId());
        uss.putString("USERNAME", user.getUsername());
        uss.putString("REALNAME", user.getReal_name());
        uss.putString("r_token", user.getrToken());
        uss.putObject("LIST", user.getList());
        uss.putObject("auth", user.getAuth());
        uss.putString("portrait", user.getPortrait());

        uss.putString("r_user_id", user.getrUserId());
        uss.putString("address", user.getAddress());
        uss.putString("birthday", user.getBirthday());
        uss.putString("IDCard", user.getIDCard());
        uss.putInt("sex", user.getSex());

        if (this.user == null) {
            this.user = new User();
        }
        this.user.setId(user.getId());
        this.user.setUsername(user.getUsername());
        this.user.setReal_name(user.getReal_name());
        this.user.setList(user.getList());

        this.user.setrToken(user.getrToken());
        this.user.setToken(user.getToken());
        this.user.setAuth(user.getAuth());
        this.user.setPortrait(user.getPortrait());
        this.user.setrUserId(user.getrUserId());

        this.user.setIDCard(user.getIDCard());
        this.user.setAddress(user.getAddress());
        this.user.setBirthday(user.getBirthday());
        this.user.setSex(user.getSex());

    }

    /**
     * getUser's own default for a missing KEY_TOKEN is also "-1", so both paths yield the same
     * placeholder.
     */
    public String getToken() {
        return TextUtils.isEmpty(getUser().getToken()) ? "-1" : getUser().getToken();
    }

    public String getRToken() {
        return TextUtils.isEmpty(getUser().getrToken()) ? "-1" : getUser().getrToken();
    }

    //退出登陆
    public void logout() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context, "UserShared");
        preferenceStore.clear();
        // Dropping the cache makes the next getUser rebuild from the store instead of returning
        // the old user.
        user = null;
    }
    public User getUser() {
        if (user == null) {
            user = new User();
            PreferenceStore preferenceStore = PreferenceStore.getInstance(context, "UserShared");
            user.setLoginStatus(preferenceStore.getBoolean("KEY_LOGIN_STATUS", false));
            user.setId(preferenceStore.getString("Id", "-1"));
            user.setUsername(preferenceStore.getString("USERNAME",""));

            user.setReal_name(preferenceStore.getString("REALNAME", ""));
            user.setrUserId(preferenceStore.getString("r_user_id", ""));
            user.setrToken(preferenceStore.getString("r_token", ""));
            // The anonymous TypeToken subclass keeps List<Student> as a Type that survives erasure
            // for getObject; the result is cast to a raw List.
            user.setList((List) preferenceStore.getObject("LIST", new com.google.gson.reflect.TypeToken<List<Student>>() {
            }.getType()));
            user.setAuth((List) preferenceStore.getObject("auth", new com.google.gson.reflect.TypeToken<List<String>>() {

            }.getType()));

            user.setToken(preferenceStore.getString("KEY_TOKEN","-1"));
            user.setPortrait(preferenceStore.getString("portrait", ""));

            user.setIDCard(preferenceStore.getString("IDCard", ""));
            user.setAddress(preferenceStore.getString("address", ""));
            user.setBirthday(preferenceStore.getString("birthday", ""));
            user.setSex(preferenceStore.getInt("sex", 0));

        }
        return user;
    }
    //获取当前角标
    public int getCurrentIndex() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context, "UserShared");
        return preferenceStore.getInt("INDEX", 0);
    }

    //获取默认选中的孩子
    public Student getCurrentStudent() {
        // With three children and index 1, the second is returned; with index 4 but two children,
        // the first; with no list, a new empty Student rather than null.
        int index = getCurrentIndex();
        List<Student> list = getUser().getList();
        Student student = null;
        //0孩时
        if (list == null || list.size() == 0) {
            student = new Student();
        } else {
            if (list.size() > index) {
                student = list.get(index);
            } else {
                if (list.size() > 0) {
                    student = list.get(0);

                }
            }
        }
        return student;
    }
    // 获取学校ID
    public String getSchoolId(){
        Student student = getCurrentStudent();
        // student is null here only when the list holds null at the chosen slot.
        return student != null ? student.getSchoolId(): "-1";
    }
    // 获取学生ID
    public String getStudentId(){
        Student student = getCurrentStudent();
        return student != null ? student.getId(): "-1";
    }


    //保存当前选中的孩子
    public void setCurrentIndex(int index) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context, "UserShared");
        // The index is not checked against the list; getCurrentStudent falls back to the first
        // child when it is too large.
        preferenceStore.putInt("INDEX", index);
    }

    //是否是新版本
    public boolean isNewVersion(){
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context, "UserShared");
        // True when the stored address equals the default text, which includes the case where the
        // store returns the default because no address is kept.
        return preferenceStore.getString("address","isNewVersion").equals("isNewVersion");
    }

}
