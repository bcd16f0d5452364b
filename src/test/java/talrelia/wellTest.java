/*
 * Tests a rule-based fact store by capturing what its dbg and main methods print to Clojure's out
 * stream. The tests check chaining across rules, duplicate facts, spaces around conditions,
 * separate instances, and how reset and init differ.
 */
package talrelia;

import static org.junit.Assert.assertEquals;

import clojure.lang.RT;
import clojure.lang.Var;
import java.io.StringWriter;
import org.junit.Test;

public class wellTest {

	/**
	 * Binds RT.OUT to a fresh writer for the current thread only, and pops the binding in finally
	 * so a failing call cannot leak it into later tests.
	 */
	static String out(Runnable call) {
		StringWriter writer = new StringWriter();
		Var.pushThreadBindings(RT.map(RT.OUT, writer));
		try {
			call.run();
		} finally {
			Var.popThreadBindings();
		}
		return writer.toString();
	}

	@Test
	public void runChainsRulesAndKeepsWellsApart() {
		well well = new well(), other = new well();
		well.init();
		other.init();
		well.addfact("croaks");
		well.addfact("eats flies");
		well.addfact("croaks");
		well.addrule(" croaks ,eats flies", "frog");
		well.addrule("frog", "green");
		// The green and frog rules form a cycle, yet each fact is expected to be printed once.
		well.addrule("green", "frog");
		// The canary rule should not fire because sings is never added as a fact.
		well.addrule("frog, sings", "canary");
		well.run();
		assertEquals("facts:\ncroaks\neats flies\nfrog\ngreen\n", out(() -> well.dbg("facts:")));
		assertEquals("other\n", out(() -> other.dbg("other")));
	}

	@Test
	public void resetKeepsRulesAndInitEmpties() {
		well well = new well();
		well.init();
		well.addrule("a", "b");
		well.addfact("x");
		well.reset();
		well.addfact("a");
		well.run();
		// After reset, x is gone but the a-to-b rule still fires; after init, only a remains.
		assertEquals("\na\nb\n", out(() -> well.dbg("")));
		well.init();
		well.addfact("a");
		well.run();
		assertEquals("\na\n", out(() -> well.dbg("")));
	}

	@Test
	public void mainPrintsGivenAndDerivedFacts() {
		assertEquals("facts:\ncroaks\neats flies\nfrog\ngreen\n", out(() -> well.main(new String[] {
			"croaks", "eats flies", "croaks, eats flies=>frog", "frog=>green", "sings=>canary"})));
	}
}
