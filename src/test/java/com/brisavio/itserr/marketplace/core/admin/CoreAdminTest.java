/*
 * Boots a minimal auto-configured Spring context and checks what the core-admin library adds to
 * its environment. Its defaults appear as a property source, and its INFO logging default loses to
 * a WARN command-line argument. The post-processor adds no library source when the context class
 * loader can see no resources.
 */
package com.brisavio.itserr.marketplace.core.admin;

import static org.assertj.core.api.Assertions.assertThat;

import java.net.URL;
import java.net.URLClassLoader;

import com.brisavio.itserr.marketplace.core.admin.environment.CoreAdminEnvironmentPostProcessor;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.StandardEnvironment;

/**
 * This argument sets the same key that the library defaults to INFO, so the test can see which
 * value wins.
 */
@SpringBootTest(args = "--logging.level.com.brisavio.itserr.marketplace.core.admin=WARN")
class CoreAdminTest {

    private static final String LEVEL = "logging.level.com.brisavio.itserr.marketplace.core.admin";

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class Application {
    }

    @Autowired
    private ConfigurableEnvironment environment;

    @Test
    void libraryDefaultsAreLoaded() {
        assertThat(environment.getPropertySources().contains("core-admin")).isTrue();
        assertThat(environment.getProperty("core.admin.name")).isEqualTo("core-admin");
    }

    @Test
    void loggingDefaultsYieldToApplicationConfiguration() {
        // Reading the library source directly proves its INFO value exists, while the
        // environment-wide lookup returns the WARN argument.
        assertThat(environment.getPropertySources().get("core-admin-library").getProperty(LEVEL))
                .isEqualTo("INFO");
        assertThat(environment.getProperty(LEVEL)).isEqualTo("WARN");
    }

    @Test
    void missingLoggingFileChangesNothing() {
        Thread thread = Thread.currentThread();
        ClassLoader original = thread.getContextClassLoader();
        StandardEnvironment empty = new StandardEnvironment();
        try {
            // With no URLs and a null parent, this loader finds no application resources; finally
            // restores the original loader for later tests.
            thread.setContextClassLoader(new URLClassLoader(new URL[0], null));
            new CoreAdminEnvironmentPostProcessor().postProcessEnvironment(empty, null);
        } finally {
            thread.setContextClassLoader(original);
        }
        assertThat(empty.getPropertySources().contains("core-admin-library")).isFalse();
    }
}
