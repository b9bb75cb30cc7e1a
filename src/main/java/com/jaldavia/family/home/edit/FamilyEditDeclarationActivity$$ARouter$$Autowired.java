package com.jaldavia.family.home.edit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Injector ARouter looks up by name (FamilyEditDeclarationActivity + "$$ARouter$$Autowired") when the activity is
 * injected: copies the extras "page", "familyInternalId", "type", "content" into the @Autowired fields. */
public class FamilyEditDeclarationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FamilyEditDeclarationActivity substitute = (FamilyEditDeclarationActivity)target;
    substitute.page = substitute.getIntent().getIntExtra("page", substitute.page);
    substitute.familyInternalId = substitute.getIntent().getLongExtra("familyInternalId", substitute.familyInternalId);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.content = substitute.getIntent().getExtras() == null ? substitute.content : substitute.getIntent().getExtras().getString("content", substitute.content);
  }
}
