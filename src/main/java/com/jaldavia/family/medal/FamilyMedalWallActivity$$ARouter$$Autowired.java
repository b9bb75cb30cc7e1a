package com.jaldavia.family.medal;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Injector ARouter looks up by name (FamilyMedalWallActivity + "$$ARouter$$Autowired") when the activity is
 * injected: copies the extras "id" into the @Autowired fields. */
public class FamilyMedalWallActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FamilyMedalWallActivity substitute = (FamilyMedalWallActivity)target;
    substitute.familyId = substitute.getIntent().getLongExtra("id", substitute.familyId);
  }
}
