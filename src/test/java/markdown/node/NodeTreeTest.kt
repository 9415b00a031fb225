/*
 * Checks how nodes are linked in the tree. Appending a node that already has a parent moves it,
 * and the old parent's links are repaired. A block node refuses an inline parent with a fixed
 * message, and unlink clears the parent. accept calls the Visitor method for the node's own type.
 */
package markdown.node

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class NodeTreeTest {
    @Test
    fun appendingALinkedNodeMovesIt() {
        val first = Paragraph()
        val second = Paragraph()
        val text = TextNode()
        first.appendChild(text)
        first.appendChild(Code())
        // text was first's first child, so this call must unlink it from first before linking it
        // under second.
        second.appendChild(text)
        assertSame(second, text.parent)
        assertSame(text, second.firstChild)
        // The old parent's first child is repaired and the moved node keeps no sibling links.
        assertEquals("Code", first.firstChild.javaClass.simpleName)
        assertNull(first.firstChild.prev)
        assertNull(text.next)
    }

    @Test
    fun blockOnlyAcceptsBlockParent() {
        val error = assertThrows(IllegalArgumentException::class.java) { Emphasis().appendChild(Paragraph()) }
        assertEquals("Parent of block must also be block (can not be inline)", error.message)
        val quote = BlockQuote()
        Document2().appendChild(quote)
        quote.unlink()
        assertNull(quote.parent)
    }

    @Test
    fun acceptCallsTheVisitMethodOfTheNodeType() {
        val seen = mutableListOf<String>()
        // The proxy records every Visitor call as the method name plus the simple class name of
        // its first argument, whichever overload runs.
        val visitor = java.lang.reflect.Proxy.newProxyInstance(Visitor::class.java.classLoader, arrayOf(Visitor::class.java)) { _, method, args ->
            seen += method.name + ":" + args[0].javaClass.simpleName
            null
        } as Visitor
        Heading().accept(visitor)
        Link("d", null).accept(visitor)
        assertEquals(listOf("visit:Heading", "visit:Link"), seen)
        assertEquals("Link{destination=d, title=null}", Link("d", null).toString())
    }
}
