/*
 * Converts a FacilityListData into a FacilityUiItem for the facility list. buildListItem sets the
 * status to UNAVAILABLE unless the facility is bookable and hasAvailableDates finds open dates
 * that reach the booking window starting today. When dates are found, the valid booking source
 * decides between RESERVABLE_NOW and REGISTRATION_ONLY. Unavailable facilities show their
 * non-bookable message, and the others show their description. Opening dates arrive as start and
 * end strings, which toDateRange and parseDate read as ISO instants taken in UTC or as plain ISO
 * dates.
 */
package com.norladex.cloudCommunity.activities.facilityReservation.ui;

import com.norladex.cloudCommunity.activities.facilityReservation.domain.FacilityListData;
import com.norladex.cloudCommunity.activities.facilityReservation.domain.OpenDatesSource;
import com.norladex.cloudCommunity.model.image.Image;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class FacilityListMapper {

    public static final FacilityUiItem toListItem(FacilityListData facility) {
        return buildListItem(facility);
    }

    /**
     * A bookable facility with no opening dates, or with none that parse, counts as available.
     * Otherwise it needs a range that has not fully ended and a start no later than the last day
     * of the bookable window.
     */
    private static boolean hasAvailableDates(FacilityListData facility, LocalDate today) {
        if (!facility.isBookable()) {
            return false;
        } else if ((facility.getOpeningDates().isEmpty())) {
            return true;
        } else {
            Iterable sources = (Iterable) facility.getOpeningDates();
            Collection destination = new ArrayList();
            Iterator sourceIterator = sources.iterator();

            while(sourceIterator.hasNext()) {
                OpenDatesSource source = (OpenDatesSource) sourceIterator.next();
                DateRange range = toDateRange(source);
                if (range != null) {
                    destination.add(range);
                }
            }

            List openDates = (List) destination;
            LocalDate rangeEnd;
            // Every source had both bounds missing or unparsable, so the facility is treated as
            // open.
            if (openDates.isEmpty()) {
                return true;
            } else {
                Iterator iterator = openDates.iterator();
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException();
                } else {
                    // latest end of all open ranges; an open end counts as unlimited
                    LocalDate latestEnd = ((DateRange) iterator.next()).getEnd();
                    if (latestEnd == null) {
                        latestEnd = LocalDate.MAX;
                    }

                    while (iterator.hasNext()) {
                        rangeEnd = ((DateRange) iterator.next()).getEnd();
                        if (rangeEnd == null) {
                            rangeEnd = LocalDate.MAX;
                        }

                        if (latestEnd.compareTo(rangeEnd) < 0) {
                            latestEnd = rangeEnd;
                        }
                    }

                    // Every range ended before today, so nothing can be booked.
                    if (latestEnd.isBefore(today)) {
                        return false;
                    } else {
                        // The window covers bookableDays days including today, and a non-positive
                        // count means today only. Example: with bookableDays 3 the required end is
                        // today plus 2, so a range starting today plus 1 passes and one starting
                        // today plus 5 fails.
                        LocalDate requiredEnd = today.plusDays((facility.getBookableDays() > 0 ? facility.getBookableDays() : 1) - 1);
                        iterator = openDates.iterator();
                        if (!iterator.hasNext()) {
                            throw new NoSuchElementException();
                        } else {
                            // earliest start of all open ranges, not earlier than today
                            LocalDate earliestStart = ((DateRange) iterator.next()).getStart();
                            if (earliestStart == null) {
                                earliestStart = today;
                            }

                            // Ranges that began in the past, or have no start, count as starting
                            // today.
                            if (earliestStart.isBefore(today)) {
                                earliestStart = today;
                            }

                            while (iterator.hasNext()) {
                                LocalDate rangeStart = ((DateRange) iterator.next()).getStart();
                                if (rangeStart == null) {
                                    rangeStart = today;
                                }

                                if (rangeStart.isBefore(today)) {
                                    rangeStart = today;
                                }

                                if (earliestStart.compareTo(rangeStart) > 0) {
                                    earliestStart = rangeStart;
                                }
                            }

                            // True when the earliest usable start falls on or before the required
                            // end.
                            return !requiredEnd.isBefore(earliestStart);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null only when both bounds are missing or unparsable; a single bound gives a range
     * open on the other side.
     */
    private static DateRange toDateRange(OpenDatesSource source) {
        String value = source.getStart();
        LocalDate start = value != null ? parseDate(value) : null;
        value = source.getEnd();
        LocalDate ending = value != null ? parseDate(value) : null;
        return start == null && (ending == null) ? null : (new DateRange(start, ending));
    }

    /**
     * Tries an ISO instant first, then a plain ISO date, and returns null when both fail instead
     * of throwing.
     */
    private static final LocalDate parseDate(String value) {
        LocalDate date;
        try {
            // Takes the calendar day in UTC, so an instant at 23:30Z keeps its UTC day whatever
            // the device's zone.
            date = Instant.parse(value).atZone(ZoneOffset.UTC).toLocalDate();
        } catch (Exception e) {
            try {
                date = LocalDate.parse(value);
            } catch (Exception e2) {
                date = null;
            }

            return date;
        }

        return date;
    }

    private static final FacilityUiItem buildListItem(FacilityListData facility) {
        // The isBookable check is repeated inside hasAvailableDates; a non-bookable facility is
        // UNAVAILABLE either way.
        FacilityBookingStatus status = facility.isBookable() && hasAvailableDates(facility, LocalDate.now())
                ? (facility.getValidBookingSource().isReservable() ? FacilityBookingStatus.RESERVABLE_NOW : FacilityBookingStatus.REGISTRATION_ONLY)
                : FacilityBookingStatus.UNAVAILABLE;
        String message;
        // A null or blank non-bookable message becomes an empty string, so the description is
        // never null for unavailable facilities.
        if (status == FacilityBookingStatus.UNAVAILABLE) {
            message = facility.getNonBookableMessage();
            if (message != null) {
                if (StringsKt.isBlank(message)) {
                    message = null;
                }

                if (message == null) {
                    message = "";
                }
            } else {
                message = "";
            }
        } else {
            message = facility.getDescription();
        }

        String description = message;
        Image firstImage = CollectionsKt.firstOrNull(facility.getImages());
        // A missing first image, or one with a blank URL, is replaced by an Image with default
        // fields.
        if (firstImage != null && !StringsKt.isBlank(firstImage.getUrl())) {
        } else {
            firstImage = new Image();
        }

        // The status decides which text goes into the description slot.
        return new FacilityUiItem(facility.getObjectId(), facility.getName(), description, firstImage, status);
    }
}
