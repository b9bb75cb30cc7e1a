package com.jaldavia.family.home.edit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Injector ARouter looks up by name (FamilyEditNameActivity + "$$ARouter$$Autowired") when the activity is
 * injected: copies the extras "familyInternalId", "name" into the @Autowired fields. */
public class FamilyEditNameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FamilyEditNameActivity substitute = (FamilyEditNameActivity)target;
    substitute.familyInternalId = substitute.getIntent().getLongExtra("familyInternalId", substitute.familyInternalId);
    substitute.name = substitute.getIntent().getExtras() == null ? substitute.name : substitute.getIntent().getExtras().getString("name", substitute.name);
  }
}
