/*
 * One mutable type in three shapes: each constructor fills only its own group of fields (calendar
 * event, person name or contact) and leaves the others null.
 */
package widget;

import java.util.List;

import values.LabeledValue;

/**
 * A calendar event, a person's name or a contact, by the constructor that made it.
 */
public final class ContactInfo {
    public String summary;
    public String description;
    public String location;
    public String organizer;
    public String status;
    public LabeledValue start;
    public LabeledValue end;

    public String formattedName;
    public String pronunciation;
    public String prefix;
    public String first;
    public String middle;
    public String last;
    public String suffix;

    /**
     * Another ContactInfo, held by reference, for the person's name.
     */
    public ContactInfo name;
    public String organization;
    public String title;
    public List phones;
    public List emails;
    public List urls;
    public List addresses;

    /**
     * Passing literal null for both start and end is ambiguous against the seven-String
     * constructor and does not compile without a cast.
     */
    public ContactInfo(String summary, String description, String location, String organizer,
            String status, LabeledValue start, LabeledValue end) {
        this.summary = summary;
        this.description = description;
        this.location = location;
        this.organizer = organizer;
        this.status = status;
        this.start = start;
        this.end = end;
    }

    /**
     * Leaves the event and contact fields null.
     */
    public ContactInfo(String formattedName, String pronunciation, String prefix, String first,
            String middle, String last, String suffix) {
        this.formattedName = formattedName;
        this.pronunciation = pronunciation;
        this.prefix = prefix;
        this.first = first;
        this.middle = middle;
        this.last = last;
        this.suffix = suffix;
    }

    /**
     * Lists are kept by reference, so later changes made by the caller show through.
     */
    public ContactInfo(ContactInfo name, String organization, String title, List phones,
            List emails, List urls, List addresses) {
        this.name = name;
        this.organization = organization;
        this.title = title;
        this.phones = phones;
        this.emails = emails;
        this.urls = urls;
        this.addresses = addresses;
    }
}
