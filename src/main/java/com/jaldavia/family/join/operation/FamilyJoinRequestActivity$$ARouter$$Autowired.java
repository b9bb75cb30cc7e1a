package com.jaldavia.family.join.operation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Injector ARouter looks up by name (FamilyJoinRequestActivity + "$$ARouter$$Autowired") when the activity is
 * injected: copies the extras "familyInternalId" into the @Autowired fields. */
public class FamilyJoinRequestActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FamilyJoinRequestActivity substitute = (FamilyJoinRequestActivity)target;
    substitute.familyInternalId = substitute.getIntent().getLongExtra("familyInternalId", substitute.familyInternalId);
  }
}
