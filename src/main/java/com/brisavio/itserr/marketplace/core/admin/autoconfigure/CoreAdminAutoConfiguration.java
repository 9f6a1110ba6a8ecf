/*
 * Registers the classpath file core-admin-library.yaml as a Spring property source named
 * core-admin, parsed through YamlPropertySourceFactory when this configuration class is processed.
 */
package com.brisavio.itserr.marketplace.core.admin.autoconfigure;

import com.brisavio.itserr.marketplace.core.common.io.YamlPropertySourceFactory;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

@Configuration
@PropertySource(
        name = "core-admin",
        value = "classpath:/core-admin-library.yaml",
        factory = YamlPropertySourceFactory.class)
public class CoreAdminAutoConfiguration {
}
