/*
 * Stand-in for the NeoForge annotation OnlyIn: marks a class or member that exists only on one
 * physical side. It holds only the members the mod uses.
 */
package net.neoforged.api.distmarker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD, ElementType.PACKAGE })
public @interface OnlyIn
{
	Dist value();
}
