/*
 * Stand-in for the minigame host: marks a lobby listener's method that receives the event its
 * parameter accepts; the host runs it at once.
 */
package customgo.listener;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ListenerTag {
	int runDelay();
}
