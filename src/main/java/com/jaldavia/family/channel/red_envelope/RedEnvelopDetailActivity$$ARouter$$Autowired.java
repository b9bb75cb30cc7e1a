package com.jaldavia.family.channel.red_envelope;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.core.user.bean.UserInfo;

/**
 * Injector ARouter looks up by name (RedEnvelopDetailActivity + "$$ARouter$$Autowired") when the activity is
 * injected: copies the extras "obj", "id" into the @Autowired fields. */
public class RedEnvelopDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RedEnvelopDetailActivity substitute = (RedEnvelopDetailActivity)target;
    substitute.userInfo = (UserInfo) substitute.getIntent().getSerializableExtra("obj");
    substitute.redEnvelopeId = substitute.getIntent().getLongExtra("id", substitute.redEnvelopeId);
  }
}
