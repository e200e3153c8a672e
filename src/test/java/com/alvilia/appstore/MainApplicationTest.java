/*
 * Boots MainApplication as the Robolectric application and checks its Dagger graph. create() must
 * return the same AppComponent on every call, and getAppService must hand back one scoped
 * instance. A UiComponent built on that component must supply settings and share its repository
 * object with the component's task runner. The static server URL that startup sets is cleared
 * after each test.
 */
package com.alvilia.appstore;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.appstore.di.component.AppComponent;
import com.alvilia.appstore.di.component.DaggerUiComponent;
import com.alvilia.appstore.di.component.UiComponent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MainApplicationTest {
    @After
    public void clearServerUrl() {
        // MainApplication set it from server_url; other tests choose their own server.
        ApiClient.serverUrl = null;
    }

    @Test
    public void buildsOneComponentThatHandsOutPresenters() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        AppComponent component = app.create();
        // A second create() must not build a new graph, or the scoped objects checked below would
        // come from different components.
        assertSame(component, app.create());
        // AppListPresenter stands on eight providers from across the graph; it is scoped.
        assertNotNull(component.getAppService());
        // Two calls yielding the same object prove the binding is scoped.
        assertSame(component.getAppService(), component.getAppService());
        UiComponent ui = DaggerUiComponent.builder().appComponent(component).build();
        assertNotNull(ui.getSettings());
        // The UiComponent's repository has to be the very object AppComponent gives as its task
        // runner, not a second copy.
        assertSame(component.getTaskRunner(), ui.getRepository());
    }
}
