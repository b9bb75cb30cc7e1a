/*
 * Fills the activity's title field from the launching intent's "title" extra, using ARouter's
 * SerializationService lookup first; when extras are absent or the key is missing, the field keeps
 * its current value.
 */
package com.jaldavia.mobile.ui.me.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyInfoActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ModifyInfoActivity substitute = (ModifyInfoActivity)target;
        substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    }
}
