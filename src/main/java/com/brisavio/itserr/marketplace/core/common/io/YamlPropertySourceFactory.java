/*
 * Adapts a YAML resource into a Spring PropertySource: YamlPropertiesFactoryBean parses it into
 * flat Properties, which are then wrapped under the requested name.
 */
package com.brisavio.itserr.marketplace.core.common.io;

import org.springframework.beans.factory.config.YamlPropertiesFactoryBean;
import org.springframework.core.env.PropertiesPropertySource;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.core.io.support.PropertySourceFactory;

public class YamlPropertySourceFactory implements PropertySourceFactory {

    @Override
    public PropertySource<?> createPropertySource(String name, EncodedResource resource) {
        YamlPropertiesFactoryBean yaml = new YamlPropertiesFactoryBean();
        yaml.setResources(resource.getResource());
        // A null name falls back to the resource's file name, so the returned source always
        // carries some name for lookups.
        return new PropertiesPropertySource(
                name != null ? name : resource.getResource().getFilename(), yaml.getObject());
    }
}
