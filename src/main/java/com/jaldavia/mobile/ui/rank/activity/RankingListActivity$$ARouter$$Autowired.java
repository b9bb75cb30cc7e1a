/*
 * An ARouter injector for RankingListActivity. inject copies intent extras into the activity's
 * annotated fields and keeps each field's current value when its extra is missing.
 */
package com.jaldavia.mobile.ui.rank.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RankingListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RankingListActivity substitute = (RankingListActivity)target;
    // The "fromType" extra goes into injectedFromType; with no extra, the existing value (0 by
    // default) stays.
    substitute.injectedFromType = substitute.getIntent().getIntExtra("fromType", substitute.injectedFromType);
    // The "hasType" extra fills rankType. A null extras bundle is checked first, so no bundle
    // leaves rankType as it was.
    substitute.rankType = substitute.getIntent().getExtras() == null ? substitute.rankType : substitute.getIntent().getExtras().getString("hasType", substitute.rankType);
  }
}
