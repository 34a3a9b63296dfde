/*
 * Stand-in for LitePal's @Column (org.litepal), which no registry serves. Only the attributes the
 * app sets; ignore = true leaves a field out of its table.
 */
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean nullable() default true;

    boolean ignore() default false;
}
