/*
 * Handles the reply to a request made through RetrofitManager. When the reply's "code" is 200, it
 * asks the user core to reload the user info for the currently signed-in uid. For any other code,
 * it logs the reply's "message" under the onChangeDressUpState tag.
 */
package com.jaldavia.mobile.ui.me.shopping.adapter;

import com.base.core.auth.IAuthCore;
import com.base.core.user.IUserCore;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;

class CarAdapter$1 extends RetrofitManager.MyCallBack<Json> {
      CarAdapter$1() {
      }

      @Override
      public void onResponse(Json response) {
         // A null response causes neither a reload nor a log entry.
         if (response != null) {
            if (response.getInt("code") == 200) {
               CoreManager.getCore(IUserCore.class).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
            } else {
               L.error(" onChangeDressUpState ", response.getString("message"));
            }
         }

      }

      @Override
      public void onError(Exception e) {
      }
   }
