/*
 * A callable member that is also a Declaration. It adds external, infix, inline and operator flags
 * and redeclares isSuspend.
 */
package reflect;

import je.Declaration;

public interface FunctionDescriptor extends MemberCallable, Declaration
{
    boolean isExternal();
    
    boolean isInfix();
    
    boolean isInline();
    
    boolean isOperator();
    
    @Override
    boolean isSuspend();
}
