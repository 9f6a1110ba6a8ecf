/*
 * Before the application context is created, loads core-admin-logging.yaml from the classpath,
 * turns it into flat properties and appends them to the environment as a property source named
 * core-admin-library. When the file is absent the environment is left as it was, and any failure
 * only prints a message to standard error instead of stopping startup.
 */
package com.brisavio.itserr.marketplace.core.admin.environment;

import java.util.Properties;

import org.springframework.beans.factory.config.YamlPropertiesFactoryBean;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.env.EnvironmentPostProcessor;
import org.springframework.core.annotation.Order;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.MutablePropertySources;
import org.springframework.core.env.PropertiesPropertySource;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

/**
 * With no value given, the order defaults to lowest precedence, so this processor runs after
 * processors that declare a higher priority.
 */
@Order
public class CoreAdminEnvironmentPostProcessor implements EnvironmentPostProcessor {

    @Override
    public void postProcessEnvironment(
            ConfigurableEnvironment environment,
            SpringApplication application
    ) {
        try {
            // 1. Wczytaj plik YAML z classpath
            Resource r = new ClassPathResource("core-admin-logging.yaml");
            if (!r.exists()) {
                return; // brak pliku = nic nie robimy
            }

            // 2. Załaduj YAML jako Properties
            YamlPropertiesFactoryBean yaml = new YamlPropertiesFactoryBean();
            yaml.setResources(r);
            // Nested YAML keys come out flattened into dotted names; for example server: port:
            // 8080 becomes server.port=8080.
            Properties props = yaml.getObject();

            // 3. Dodaj do PropertySources z najniższym priorytetem
            MutablePropertySources sources = environment.getPropertySources();
            PropertySource<?> ps =
                    new PropertiesPropertySource("core-admin-library", props);

            // addLast places it behind every source registered at this point, so any of those
            // defining the same key take precedence.
            sources.addLast(ps);

        } catch (Exception ex) {
            // Nie wywracaj aplikacji – tylko ostrzeż
            System.err.println("Failed to load core-admin-logging.yaml: " + ex.getMessage());
        }
    }
}
