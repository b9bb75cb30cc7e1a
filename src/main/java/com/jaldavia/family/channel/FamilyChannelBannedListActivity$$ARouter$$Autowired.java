package com.jaldavia.family.channel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Injector ARouter looks up by name (FamilyChannelBannedListActivity + "$$ARouter$$Autowired") when the activity is
 * injected: copies the extras "familyInternalId" into the @Autowired fields. */
public class FamilyChannelBannedListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FamilyChannelBannedListActivity substitute = (FamilyChannelBannedListActivity)target;
    substitute.familyInternalId = substitute.getIntent().getLongExtra("familyInternalId", substitute.familyInternalId);
  }
}
