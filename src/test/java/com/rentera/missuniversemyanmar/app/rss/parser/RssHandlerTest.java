/*
 * Parses one small feed through RssHandler with each type name. It checks which list fills, how
 * many records it gets and what fields they carry. FEED is parsed afresh for each check, so no
 * handler is shared between checks.
 */
package com.rentera.missuniversemyanmar.app.rss.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

public class RssHandlerTest {

	/**
	 * The parser turns each &lt; and &gt; back into angle brackets, so the handler receives two
	 * img tags joined by a comma and a space.
	 */
	static final String TAGS = "&lt;img alt=\"a\" src=\"http://x/a.png\" /&gt;, &lt;img alt=\"b\" src=\"http://x/b.png\" /&gt;";
	static final String FEED = "<rss><channel><title>Channel</title>"
			+ "<item><title>A</title><enclosure url=\"http://x/a.png\">" + TAGS + "</enclosure></item>"
			+ "<item><title>B</title></item></channel></rss>";

	static RssHandler parse(String xmltype) throws Exception {
		RssHandler handler = new RssHandler(xmltype);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// With namespace awareness on, the parser passes each element's local name as well as its
		// qualified name.
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(FEED.getBytes()), handler);
		return handler;
	}

	@Test
	public void eachTypeFillsOnlyItsOwnListOneRecordPerItem() throws Exception {
		RssHandler finalists = parse("finalist");
		// Two items give two records; the channel's own title makes none.
		assertEquals(2, finalists.getFinalistList().size());
		assertTrue(finalists.getGalleryList().isEmpty() && finalists.getArticleList().isEmpty());
		assertEquals("A", finalists.getFinalistList().get(0).getName());
		assertEquals("B", finalists.getFinalistList().get(1).getName());
		// The item end closed the first record, so the second has no image of its own.
		assertNull(finalists.getFinalistList().get(1).getImage());
		RssHandler articles = parse("article");
		assertEquals(2, articles.getArticleList().size());
		assertTrue(articles.getFinalistList().isEmpty() && articles.getGalleryList().isEmpty());
	}

	@Test
	public void galleryTagsSplitAtCommas() throws Exception {
		// The second piece keeps its leading space, so the split is at the bare comma with no
		// trimming.
		assertArrayEquals(new String[] { "<img alt=\"a\" src=\"http://x/a.png\" />",
				" <img alt=\"b\" src=\"http://x/b.png\" />" },
				parse("gallery").getGalleryList().get(0).getImageData());
	}

	@Test
	public void articlePictureIsTheEnclosureUrl() throws Exception {
		RssHandler articles = parse("article");
		assertEquals("http://x/a.png", articles.getArticleList().get(0).getImageUrl());
		assertNull(articles.getArticleList().get(1).getImageUrl());
	}
}
