package com.jaldavia.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.base.core.channel.ChannelServiceProvider;
import com.belrelor.HmsCoreManager;
import com.mobile.rustore.VKCoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The channel SDKs' content providers (HuaweiInitiallizer, VKiInitiallizer), declared in the manifest and
 * created at the app's start as Android creates them, register their channel managers: the build's channel
 * (ChannelServiceProvider.getChannel, Huawei) finds the HMS manager; the RuStore manager, which starts by
 * itself, was started (its pay service exists).
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelBootstrapTest {

    @Test
    public void theChannelProvidersRegisterTheirManagers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager packages = app.getPackageManager();
        for (String provider : new String[]{"com.belrelor.HuaweiInitiallizer", "com.mobile.rustore.VKiInitiallizer"}) {
            ProviderInfo info = packages.getProviderInfo(new android.content.ComponentName(app, provider), 0);
            assertNotNull(provider, packages.resolveContentProvider(info.authority, 0));
        }

        assertTrue(ChannelServiceProvider.INSTANCE.getChannelManager(ChannelServiceProvider.INSTANCE.getChannel()) instanceof HmsCoreManager);
        VKCoreManager ruStore = (VKCoreManager) ChannelServiceProvider.INSTANCE.getChannelManager(ChannelServiceProvider.CHANNEL_VK);
        assertNotNull(ruStore.payCtrl());
    }
}
