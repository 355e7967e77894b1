/*
 * Fields match the ORGTBCALENDARI_DIA columns that habil queries; Lombok generates the accessors.
 */
package cat.gencat.justicia.org.model.ext;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Getter @Setter
public class OrgtbcalendariDia {
	private Long idCalendari;
	private Integer idUnitat;
	private Date data;
	private Integer tipusCalendari;
	private Boolean festiu;
}
