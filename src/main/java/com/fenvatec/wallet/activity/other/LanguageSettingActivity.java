/*
 * Lets the user pick the app language from a list, then restarts the app to apply it. onCreate
 * builds the display names, binds LanguageAdapter to the list and marks the row whose code matches
 * the value saved in the "language_setting" preferences. Tapping a row only moves selectedIndex
 * and redraws the check mark. setLanguage then writes the chosen code, applies it to the resources
 * through LanguageUtils and calls restartApp. languageNames and languageCodes are parallel arrays,
 * so the same index means the same entry in both.
 */
package com.fenvatec.wallet.activity.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatec.wallet.MyApplication;
import com.fenvatec.wallet.R;
import com.fenvatec.wallet.activity.MainActivity;
import com.fenvatec.wallet.base.BaseActivity;
import com.wallet.utils.LanguageUtils;
import com.fenvatec.wallet.view.TitleBar;

public class LanguageSettingActivity extends BaseActivity {

    String[] languageNames;
    /**
     * Index-aligned with languageNames; the empty string at index 0 goes with the follow-system
     * entry and is also the default read back when nothing has been saved.
     */
    public static final String[] languageCodes = {"", "zh", "en", "ja", "ko"};

    ListView listView;
    LanguageAdapter adapter;

    /**
     * Stays -1 until initSelection finds the saved code or the user taps a row; setLanguage
     * indexes languageCodes with it.
     */
    int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Takes this activity out of what MyApplication tracks; any exception from that call
            // is swallowed.
            MyApplication.getInstance().removeActivity(this);
        }catch (Exception e){
        }
        setContentView(R.layout.activity_language_setting);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setOnTitleBarClickListener(this);
        // Built here rather than as a field initializer because getString needs the activity's
        // resources; only the first entry is localized, and the others are shown in their own
        // script.
        languageNames = new String[]{
                getString(R.string.follow_system),
                "简体中文",
                "English",
                "日本語",
                "한국어"
        };

        initListView();
        // Must follow initListView, because it calls setSelection and setOnItemClickListener on
        // the list that initListView looks up.
        initSelection();
    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.language_listview);
        adapter = new LanguageAdapter();
        listView.setAdapter(adapter);
    }

    private void initSelection() {
        String language = getSavedLanguage();
        int i = 0;
        // Walks languageCodes from index 0 and stops at the first code equal to the saved one;
        // with nothing saved, "" matches index 0 straight away.
        while (languageCodes.length > 0) {
            if (language.equals(languageCodes[i])) {
                selectedIndex = i;
                break;
            }
            i++;
        }
        listView.setSelection(selectedIndex);

        // 处理item点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                // Redraws every visible row so the check mark moves to the tapped position.
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setLanguage(View view) {
        // The code is saved before the restart so getSavedLanguage reads it on the next visit;
        // commit writes synchronously, which matters because restartApp kills the process right
        // after.
        saveLanguage(languageCodes[selectedIndex]);
        LanguageUtils.setAppLanguage(getResources(), languageCodes[selectedIndex]);
        restartApp();
    }

    private String getSavedLanguage() {
        return MyApplication.getInstance().getSharedPreferences("language_setting", Context.MODE_PRIVATE)
                .getString("lname", "");
    }

    private void saveLanguage(String lname) {
        MyApplication.getInstance().getSharedPreferences("language_setting", Context.MODE_PRIVATE)
                .edit().putString("lname", lname).commit();
    }

    /**
     * 重启应用
     */
    public void restartApp() {
        try {
            // Finishes the activities MyApplication tracks, starts MainActivity in a new task,
            // then kills this process; any exception is swallowed.
            MyApplication.getInstance()
                    .finishAllActivities();
            Intent it = new Intent(this,
                    MainActivity.class);
            startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            android.os.Process.killProcess(android.os.Process.myPid());
            finish();
        }catch (Exception e){
        }
    }

    public class LanguageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return languageNames.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call instead of reusing convertView, so a check
            // mark set on one row never carries over to another.
            convertView = LayoutInflater.from(getApplicationContext()).inflate(
                    R.layout.item_language_setting, null);
            ImageView iv_item = (ImageView) convertView
                    .findViewById(R.id.iv_item);
            TextView tvLang = (TextView) convertView
                    .findViewById(R.id.tv_language);
            tvLang.setText(languageNames[position]);
            // Only the row at selectedIndex gets the green check; the others keep the layout's
            // default image.
            if (position == selectedIndex) {
                iv_item.setImageResource(R.drawable.iv_check_mark_green);
            }
            return convertView;
        }
    }

}
