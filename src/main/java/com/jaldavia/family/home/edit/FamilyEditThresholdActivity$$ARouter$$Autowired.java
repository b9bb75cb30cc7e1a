package com.jaldavia.family.home.edit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Injector ARouter looks up by name (FamilyEditThresholdActivity + "$$ARouter$$Autowired") when the activity is
 * injected: copies the extras "familyInternalId", "level" into the @Autowired fields. */
public class FamilyEditThresholdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FamilyEditThresholdActivity substitute = (FamilyEditThresholdActivity)target;
    substitute.familyInternalId = substitute.getIntent().getLongExtra("familyInternalId", substitute.familyInternalId);
    substitute.level = substitute.getIntent().getIntExtra("level", substitute.level);
  }
}
