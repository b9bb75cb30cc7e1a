/*
 * Shows a list of countries read from a bundled assets JSON file and hands the user's choice back
 * to the login flow. setView builds the adapter from loadCountries. Tapping a row posts
 * LoginAction.OnCountrySelected with that country's code through CoreUtils.send and closes the
 * screen, so the choice travels as an event rather than as an activity result.
 */
package com.jaldavia.user.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.base.core.BaseApp;
import com.jaldavia.service.api.user.bean.CountryBean;
import com.jaldavia.ui.adapter.BaseAdapterHelper;
import com.jaldavia.ui.adapter.ListAdapter;
import com.jaldavia.ui.baseview.BaseActivity;
import com.jaldavia.user.R;
import com.jaldavia.user.databinding.UserActivityCountryCodeBinding;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.Utils;
import com.pelridor.xchat_framework.util.util.json.JsonParser;

import java.util.List;

public class UserCountryCodeActivity extends BaseActivity {
    private UserActivityCountryCodeBinding binding;

    @Override
    public View getContentView() {
        binding = UserActivityCountryCodeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void findView() {

    }

    @Override
    public void setListener() {
        // The title bar's left button only closes the screen and sends no selection.
        binding.titleBar.setOnLeftImgBtnClickListener(() -> {
            finish();
        });
    }

    @Override
    public void setView() {
        initCountryList();
    }


    private void initCountryList() {
        // Rows are built once from loadCountries. Each row shows the English name (getEn) and the
        // code, and the whole row view is the click target.
        ListAdapter<CountryBean> countryAdapter = new ListAdapter<CountryBean>(R.layout.b0, loadCountries()) {
            @Override
            public void convert(BaseAdapterHelper helper, CountryBean countryBean, int position) {
                TextView tvCountryName = helper.getView(R.id.E5);
                TextView tvCode = helper.getView(R.id.D5);
                tvCountryName.setText(countryBean.getEn());
                tvCode.setText(countryBean.getCode());
                // The listener is set again on every convert call, so a recycled row view always
                // selects the bean it now shows.
                helper.getConvertView().setOnClickListener(v -> {
                    selectCountry(countryBean, v);
                });
            }

            private void selectCountry(CountryBean countryBean, View v) {
                // Only the code string goes into the event, not the whole bean.
                CoreUtils.send(new LoginAction.OnCountrySelected(countryBean.getCode()));
                finish();
            }
        };
        binding.listView.setAdapter(countryAdapter);
    }

    public List<CountryBean> loadCountries() {
        //读取json文件，放在assets文件
        String countriJson = Utils.readAssetsFile(BaseApp.gContext, "country-code.json");
        // Stays null when parsing throws, so callers get null rather than an empty list.
        List<CountryBean> countries = null;
        try {
            countries = JsonParser.parseList(countriJson, CountryBean.class);
        } catch (Exception e) {
            // The exception is handed to CoreUtils.crashIfDebug, and the method still returns
            // normally.
            CoreUtils.crashIfDebug(e,"readAssetsFileToList json parse to list error");
        }
        return countries;
    }

    /**
     * A plain launch with no extras, because the choice comes back through the OnCountrySelected
     * event.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, UserCountryCodeActivity.class));
    }
}
