// Stand-in for the support library's annotation: the element needs the given API level.
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RequiresApi {
    /**
     * Only api(). The library's RequiresApi also has value(), so RequiresApi(21) won't compile
     * here.
     */
    int api() default 1;
}
