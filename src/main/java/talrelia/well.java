/*
 * Each call on this class is forwarded to a function in the Clojure namespace talrelia.well, named
 * after the method with a leading dash. The static block loads that namespace once, when the class
 * initializes, so the functions can be bound before any call. Each method reads its Var when it is
 * called and passes the instance as the first argument. If the function is unbound, toString,
 * clone, equals and hashCode fall back to Object's behavior, while the others throw
 * UnsupportedOperationException.
 */
package talrelia;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class well{
/**
 * The Vars are read again on every call, so redefining a function in the namespace changes
 * behavior without reloading this class.
 */
private static final Var mainVar = Var.internPrivate("talrelia.well","-main");
private static final Var dbgVar = Var.internPrivate("talrelia.well","-dbg");
private static final Var runVar = Var.internPrivate("talrelia.well","-run");
private static final Var toStringVar = Var.internPrivate("talrelia.well","-toString");
private static final Var addfactVar = Var.internPrivate("talrelia.well","-addfact");
private static final Var resetVar = Var.internPrivate("talrelia.well","-reset");
private static final Var initVar = Var.internPrivate("talrelia.well","-init");
private static final Var hashCodeVar = Var.internPrivate("talrelia.well","-hashCode");
private static final Var cloneVar = Var.internPrivate("talrelia.well","-clone");
private static final Var addruleVar = Var.internPrivate("talrelia.well","-addrule");
private static final Var equalsVar = Var.internPrivate("talrelia.well","-equals");
static {
	//Load the Clojure implementation from the classpath
	RT.var("clojure.core", "load").invoke("/talrelia/well");
}

/**
 * The command-line arguments are passed to -main as separate arguments, not as one array.
 */
public static void main(String[] args){
	final Object invoke = mainVar.isBound() ? mainVar.get() : null;
	if (invoke != null)
		((IFn)invoke).applyTo(RT.seq(args));
	else
		throw new UnsupportedOperationException("talrelia.well/-main not defined");
}

/**
 * A non-String result from -toString fails the cast with ClassCastException.
 */
public String toString(){
	final Object invoke = toStringVar.isBound() ? toStringVar.get() : null;
	if (invoke != null)
		return (String)((IFn)invoke).invoke(this);
	return super.toString();
}

public Object clone() throws CloneNotSupportedException{
	final Object invoke = cloneVar.isBound() ? cloneVar.get() : null;
	if (invoke != null)
		return ((IFn)invoke).invoke(this);
	return super.clone();
}

/**
 * The result is unboxed, so a nil or non-Boolean return from -equals throws rather than yielding
 * false.
 */
public boolean equals(Object obj){
	final Object invoke = equalsVar.isBound() ? equalsVar.get() : null;
	if (invoke != null)
		return (Boolean)((IFn)invoke).invoke(this, obj);
	return super.equals(obj);
}

/**
 * Any Number is narrowed by intValue, so a long 4294967297 becomes 1.
 */
public int hashCode(){
	final Object invoke = hashCodeVar.isBound() ? hashCodeVar.get() : null;
	if (invoke != null)
		return ((Number)((IFn)invoke).invoke(this)).intValue();
	return super.hashCode();
}

/**
 * Unlike the Object overrides, init, reset and run have no fallback, so their functions must be
 * defined.
 */
public void init(){
	final Object invoke = initVar.isBound() ? initVar.get() : null;
	if (invoke != null)
		((IFn)invoke).invoke(this);
	else
		throw new UnsupportedOperationException("init (talrelia.well/-init not defined?)");
}

public void reset(){
	final Object invoke = resetVar.isBound() ? resetVar.get() : null;
	if (invoke != null)
		((IFn)invoke).invoke(this);
	else
		throw new UnsupportedOperationException("reset (talrelia.well/-reset not defined?)");
}

public void run(){
	final Object invoke = runVar.isBound() ? runVar.get() : null;
	if (invoke != null)
		((IFn)invoke).invoke(this);
	else
		throw new UnsupportedOperationException("run (talrelia.well/-run not defined?)");
}

/**
 * The message string is handed to -dbg unchanged, after the instance.
 */
public void dbg(String message){
	final Object invoke = dbgVar.isBound() ? dbgVar.get() : null;
	if (invoke != null)
		((IFn)invoke).invoke(this,message);
	else
		throw new UnsupportedOperationException("dbg (talrelia.well/-dbg not defined?)");
}

public void addfact(String fact){
	final Object invoke = addfactVar.isBound() ? addfactVar.get() : null;
	if (invoke != null)
		((IFn)invoke).invoke(this,fact);
	else
		throw new UnsupportedOperationException("addfact (talrelia.well/-addfact not defined?)");
}

/**
 * Premises and conclusion reach -addrule as two separate strings, in that order.
 */
public void addrule(String premises,String conclusion){
	final Object invoke = addruleVar.isBound() ? addruleVar.get() : null;
	if (invoke != null)
		((IFn)invoke).invoke(this,premises,conclusion);
	else
		throw new UnsupportedOperationException("addrule (talrelia.well/-addrule not defined?)");
}

}
