/*
 * An annotated callable member. call takes positional arguments and callBy takes a map of
 * arguments. Accessors report its parameters, return type, type parameters, visibility and
 * modifier flags.
 */
package reflect;

import java.util.List;
import java.util.Map;

public interface MemberCallable extends Annotated
{
    Object call(final Object... p0);
    
    Object callBy(final Map p0);
    
    List getParameters();
    
    KotlinType getReturnType();
    
    List getTypeParameters();
    
    Visibility getVisibility();
    
    boolean isAbstract();
    
    boolean isFinal();
    
    boolean isOpen();
    
    boolean isSuspend();
}
