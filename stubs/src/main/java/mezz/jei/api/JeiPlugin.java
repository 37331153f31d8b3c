/*
 * Stand-in for the JEI annotation mezz.jei.api.JeiPlugin: marks a mod's plugin class, which JEI
 * finds among the mod file's classes and constructs. Kept at run time, as the stand-in finds it by
 * reflection where JEI reads the loader's scan of the mod file.
 */
package mezz.jei.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JeiPlugin
{
}
