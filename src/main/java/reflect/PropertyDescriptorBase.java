/*
 * A callable member with flags that report whether a property is const or lateinit.
 */
package reflect;

public interface PropertyDescriptorBase extends MemberCallable
{
    boolean isConst();
    
    boolean isLateinit();
}
