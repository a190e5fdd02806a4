/*
 * Collects RSS item records while a SAX parser walks a feed, building articles, gallery entries or
 * finalists depending on the type string given at construction. Element text is gathered into a
 * shared buffer by characters, which startElement resets and endElement reads to fill the current
 * record's fields. Each closing item tag moves the current record into its list and starts a fresh
 * one, up to a cap per type. After parsing, the getter for the chosen type returns the filled
 * list, while the other two lists stay empty.
 */
package com.rentera.missuniversemyanmar.app.rss.parser;

import com.rentera.missuniversemyanmar.app.rss.domain.Article;
import com.rentera.missuniversemyanmar.app.rss.domain.Finalist;
import com.rentera.missuniversemyanmar.app.rss.domain.Gallery;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RssHandler extends DefaultHandler {
	
	private Article currentArticle = new Article();
	private List<Article> articleList = new ArrayList<Article>();
	private Gallery currentGallery = new Gallery();
	private List<Gallery> galleryList = new ArrayList<Gallery>();
	private Finalist currentFinalist = new Finalist();
	private List<Finalist> finalistList = new ArrayList<Finalist>();
	/**
	 * Once a counter reaches its cap, later items are not added and the current record is not
	 * replaced, so they keep writing into that one record.
	 */
	private static final int ARTICLES_LIMIT = 100;
	private static final int GALLERY_LIMIT = 100;
	private static final int FINALIST_LIMIT = 100;
	private int articlesAdded = 0;
	private int galleryAdded = 0;
	private int finalistAdded = 0;
	/**
	 * Only "article", "gallery" or "finalist" stores anything; any other value leaves all lists
	 * empty, and null makes the first startElement throw NullPointerException.
	 */
	private String xmltype = "";
	
	public RssHandler(String _xmltype) {
		this.xmltype = _xmltype;
	}
	
	/**
	 * Returns the handler's own list rather than a copy.
	 */
	public List<Article> getArticleList() {
		return this.articleList;
	}
	
	public List<Gallery> getGalleryList() {
		return this.galleryList;
	}
	
	public List<Finalist> getFinalistList() {
		return this.finalistList;
	}
	
	StringBuffer chars = new StringBuffer();
	 
	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		// A new buffer per element keeps one element's text out of the next, so a parent's end tag
		// sees only text that arrived after its last child started.
		chars = new StringBuffer();
		
		// Articles take the image link from the enclosure's url attribute, whereas galleries and
		// finalists take the enclosure's text content at its end tag.
		if (this.xmltype.equals("article") && localName.equalsIgnoreCase("enclosure"))
			currentArticle.setImageUrl(atts.getValue("url"));			
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (this.xmltype.equals("article")) { 
			if (localName.equalsIgnoreCase("title"))
				currentArticle.setTitle(chars.toString());
			else if (localName.equalsIgnoreCase("description")) {
				// The description text fills both the summary and the encoded content.
				currentArticle.setDescription(chars.toString());
				currentArticle.setEncodedContent(chars.toString());
			}
			else if (localName.equalsIgnoreCase("pubDate"))
				currentArticle.setPubDate(chars.toString());
			else if (localName.equalsIgnoreCase("id"))
				currentArticle.setGuid(chars.toString());
			else if (localName.equalsIgnoreCase("author"))
				currentArticle.setAuthor(chars.toString());
			else if (localName.equalsIgnoreCase("description"))
				currentArticle.setEncodedContent(chars.toString());
			else if (localName.equalsIgnoreCase("entry"))
				;
		}
		else if (this.xmltype.equals("gallery")) {
			if (localName.equalsIgnoreCase("title"))
				currentGallery.setTitle(chars.toString());
			else if (localName.equalsIgnoreCase("description"))
				currentGallery.setDescription(chars.toString());
			else if (localName.equalsIgnoreCase("pubDate"))
				currentGallery.setPubDate(chars.toString());
			else if (localName.equalsIgnoreCase("id"))
				currentGallery.setGuid(chars.toString());
			else if (localName.equalsIgnoreCase("author"))
				currentGallery.setAuthor(chars.toString());
			else if (localName.equalsIgnoreCase("description"))
				;
			else if (localName.equalsIgnoreCase("entry"))
				;
			else if (localName.equalsIgnoreCase("enclosure"))
				currentGallery.setImageData(chars.toString());
		}
		else if (this.xmltype.equals("finalist")) {
			if (localName.equalsIgnoreCase("title"))
				currentFinalist.setName(chars.toString());
			else if (localName.equalsIgnoreCase("enclosure"))
				currentFinalist.setImage(chars.toString());
		}
		
		// An item end tag closes the record. Fields set before the first item, such as a channel
		// title, carry into that item unless it sets them again. Items past the type's limit are
		// not added.
		if (localName.equalsIgnoreCase("item")) {
			if (this.xmltype.equals("article") && articlesAdded < ARTICLES_LIMIT) {
				articleList.add(currentArticle);
				currentArticle = new Article();
				articlesAdded++;
			}
			else if (this.xmltype.equals("gallery") && galleryAdded < GALLERY_LIMIT) {
				galleryList.add(currentGallery);
				currentGallery = new Gallery();
				galleryAdded++;
			}
			else if (this.xmltype.equals("finalist") && finalistAdded < FINALIST_LIMIT) {
				finalistList.add(currentFinalist);
				currentFinalist = new Finalist();
				finalistAdded++;
			}
		}
	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
		// SAX may split one element's text across several calls, so pieces are appended rather
		// than assigned.
		chars.append(new String(ch, start, length));
	}
	 
}
